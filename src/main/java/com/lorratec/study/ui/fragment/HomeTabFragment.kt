/*
 * Runs the home screen's tab strip and header. The first tab is fixed, and one tab follows for
 * each sort item loaded through the view model. The header takes the banner colour only while the
 * first tab is selected. onActivityCreated wires up the click targets, the indicator pager and
 * observers for sort data, app config, banner colour, user info and badge count, then sends the
 * matching requests. Config results can open an ad dialog and an upgrade dialog once, guarded by
 * configHandled, which survives recreation through onSaveInstanceState. User info can open an
 * expired-membership prompt or a forced re-login dialog.
 */
package com.lorratec.study.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.lorratec.study.R
import com.lorratec.study.adapter.IndicatorAdapter
import com.lorratec.study.databinding.FragmentHomeTabBinding
import com.lorratec.study.ui.activity.LoginGuideActivity
import com.lorratec.study.ui.activity.NotificationsActivity
import com.lorratec.study.ui.activity.SearchClassActivity
import com.lorratec.study.ui.activity.SuggestActivity
import com.lorratec.study.ui.activity.VideoRecordActivity
import com.lorratec.study.ui.activity.VipUpgradeActivity
import com.lorratec.study.ui.dialog.AdDialog
import com.lorratec.study.ui.dialog.LoadingDialog
import com.lorratec.study.ui.dialog.UpgradeDialog
import com.lorratec.study.utils.DeviceUtil
import com.lorratec.study.utils.SPUtil
import com.lorratec.study.vm.HomeFragmentViewModel
import com.lorratec.study.vm.UserViewModel
import com.lorratec.study.vo.IndicatorData
import com.lorratec.study.vo.SortItem
import com.lorratec.study.vo.UserInfo
import com.torlavia.base.BaseFragment
import com.torlavia.base.utils.ActivityCollector
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import com.shizhefei.view.indicator.IndicatorViewPager
import com.shizhefei.view.indicator.slidebar.DrawableBar
import com.shizhefei.view.indicator.slidebar.ScrollBar
import com.shizhefei.view.indicator.transition.OnTransitionTextListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class HomeTabFragment : BaseFragment() {

    private lateinit var binding: FragmentHomeTabBinding
    private val TAG = "HomeFragment"
    private lateinit var indicatorViewPager: IndicatorViewPager
    private lateinit var indicatorAdapter: IndicatorAdapter
    /**
     * Index 0, with id -1 and a HomeFragment, is never removed. initSortData rebuilds only the
     * entries after it, and this same list instance is passed to IndicatorAdapter.
     */
    val data = arrayListOf(IndicatorData(-1,"推荐",HomeFragment()))

    /**
     * activityViewModels scopes HomeFragmentViewModel to the host activity, so its state outlives
     * this fragment's view. userViewModel is scoped to this fragment only.
     */
    private val viewModel: HomeFragmentViewModel by activityViewModels()
    private val userViewModel: UserViewModel by viewModels()

    @Inject
    lateinit var loadingDialog: LoadingDialog

    @Inject
    lateinit var spUtil: SPUtil

    /**
     * Lazy, so each dialog is built on first use and the same instance is reused for later shows
     * within this fragment instance.
     */
    private val upgradeDialog: UpgradeDialog by lazy { UpgradeDialog() }
    private val adDialog: AdDialog by lazy { AdDialog() }

    /**
     * True only while tab 0 is selected. setHeaderBackgroundColor reads it to choose between a
     * coloured header with white icons and a white header with black icons.
     */
    private var changeColorEnable = true

    /**
     * Keeps the config observer from showing the ad and upgrade dialogs more than once for the
     * same saved state.
     */
    private var configHandled = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHomeTabBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Restored before the config observer is attached, so a Success value delivered again
        // after recreation is skipped.
        savedInstanceState?.let { configHandled = it.getBoolean("configHandled") }

        StatusBarUtils.setPaddingSmart(mContext, binding.header)

        binding.ivCustomerService.setOnClickListener {
            SuggestActivity.startActivity(mContext)
        }

        binding.ivNotifications.setOnClickListener {
            startActivity(Intent(mContext, NotificationsActivity::class.java))
        }

        binding.ivAccessTime.setOnClickListener {
            startActivity(Intent(mContext, VideoRecordActivity::class.java))
        }

        binding.tvSearchBar.setOnClickListener {
            SearchClassActivity.startActivity(mContext)
        }

        binding.viewpagerIndicator.setSplitAuto(true)

        // childFragmentManager makes each tab's fragment a child of this fragment.
        indicatorAdapter = IndicatorAdapter(mContext, data, childFragmentManager)
        indicatorViewPager = IndicatorViewPager(binding.viewpagerIndicator, binding.viewPager)
        indicatorViewPager.setAdapter(indicatorAdapter)

        // 设置滚动监听
        indicatorViewPager.setOnIndicatorPageChangeListener { preItemPosition, currentItemPosition ->
            if (currentItemPosition == 0) {
                // Returning to tab 0 only re-enables tinting and does not repaint. The header
                // keeps its white style until bannerColorLiveData delivers a colour.
                changeColorEnable = true
                StatusBarUtils.darkMode(activity,false)
            } else {
                // The flag is cleared before the call below, so setHeaderBackgroundColor takes its
                // else branch and the 0 argument is ignored.
                changeColorEnable = false
                setHeaderBackgroundColor(0)
                StatusBarUtils.darkMode(activity,true)
            }
        }

        val gravity = ScrollBar.Gravity.BOTTOM
        // The ic_tab_line drawable is drawn as the underline at the bottom of the selected tab.
        val bar = DrawableBar(context, R.drawable.ic_tab_line, gravity);
        indicatorViewPager.setIndicatorScrollBar(bar)
        // Selected tabs use colorAccent at tab_selected_text size, and the others use
        // text_black_inactive at tab_unselected_text.
        indicatorViewPager.indicatorView.setOnTransitionListener(
            OnTransitionTextListener().setValueFromRes(
                context,
                R.color.colorAccent,
                R.color.text_black_inactive,
                R.dimen.tab_selected_text,
                R.dimen.tab_unselected_text
            )
        )

        // Only Success rebuilds the tabs. Any other state leaves the current tabs as they are.
        viewModel.sortData.observe(viewLifecycleOwner) {
            if (it is Resource.Success) {
                initSortData(it.data)
            }
        }


        viewModel.appConfigLiveData.observe(viewLifecycleOwner) {
            if (it is Resource.Success) {
                // After the first Success, later emissions are ignored until the flag is reset by
                // a fresh instance with no saved state.
                if (configHandled) return@observe
                configHandled = true
                // The ad dialog opens only for a non-empty ad string, with the ad and its id
                // passed as arguments.
                if (it.data.appAdv.isNotEmpty()) {
                    val bundle = Bundle()
                    bundle.putString("ad", it.data.appAdv)
                    bundle.putString("id", it.data.appAdvId)
                    adDialog.arguments = bundle
                    adDialog.show(childFragmentManager)
                }

                // Server version 12 against installed 11 shows the dialog, while equal or lower
                // shows nothing. Both dialogs may open in the same pass.
                if (it.data.getVersionCode() > DeviceUtil.versionCode) {
                    val bundle = Bundle()
                    bundle.putString("url", it.data.apkDownloadUrl)
                    upgradeDialog.arguments = bundle
                    upgradeDialog.show(childFragmentManager)
                }
            }
        }

        viewModel.bannerColorLiveData.observe(viewLifecycleOwner){ color->
            if(color != null){
                setHeaderBackgroundColor(color)
            }
        }
        // The requests are sent after the observers are registered, so their results reach the
        // handlers above.
        viewModel.requestSortData()
        viewModel.checkUpdate()

        userViewModel.userInfoResult.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    val result = it.data as UserInfo
                    // For example, levelTime "0" or empty shows no prompt. A real time combined
                    // with isVip() false shows it.
                    if (!TextUtils.isEmpty(result.levelTime) &&
                        !TextUtils.equals(result.levelTime, "0") && !result.isVip()) {
                        AlertDialog.Builder(mContext)
                            .setTitle("提示")
                            .setMessage("您的会员已过期")
                            .setNegativeButton("去升级") { dialog, which ->
                                VipUpgradeActivity.startActivityForResult(this) {
                                    // On RESULT_OK, user info is fetched again and comes back
                                    // through this observer. A user who is now VIP gets no further
                                    // prompt.
                                    if (it.resultCode == Activity.RESULT_OK) {
                                        //升级成功后 更新userInfo
                                        userViewModel.getUserInfo()
                                    }
                                }
                            }
                            .setPositiveButton("取消") { dialog, which ->

                            }.show()
                    }
                }
                is Resource.Error -> {
                }
                is Resource.ApiError -> {
                    // Only code 1 opens the re-login dialog. Error and any other ApiError code are
                    // ignored.
                    if (it.code == 1) {
                        val alertDialog = AlertDialog.Builder(mContext)
                            .setTitle("提示")
                            .setMessage("您的账号已在其他设备登录，请重新登录。")
                            .setPositiveButton("去登录") { _, _ ->
                                userViewModel.deleteUser()
                                // The login guide is started before finishAll closes the
                                // activities that ActivityCollector tracks.
                                LoginGuideActivity.startActivity(mContext)
                                ActivityCollector.finishAll()
                            }
                            .create()
                        // The dialog cannot be cancelled, so the button is the only way out.
                        alertDialog.setCanceledOnTouchOutside(false)
                        alertDialog.setCancelable(false)
                        alertDialog.show()
                    }
                }
            }
        }
        userViewModel.getUserInfo()


        viewModel.badgeNumLiveData.observe(viewLifecycleOwner) {
            // A null count is shown as 0.
            binding.tvBadgeNum.setMessageNumber(it ?: 0)
        }
        // Also called from onResume, so the badge is refreshed whenever this fragment resumes.
        viewModel.getBadgeNum()
    }

    private fun initSortData(sorts: List<SortItem>?) {
        // A null or empty list leaves the existing tabs in place rather than clearing them.
        if (!sorts.isNullOrEmpty()) {
            data.subList(1, data.size).clear()
            sorts.forEach {
                // Earlier sort tabs are dropped first, so each success replaces the tabs after the
                // first one.
                data.add(IndicatorData(it.id,it.name, CourseSortFragment.newInstance(it.id.toString())))
            }
            Log.d(TAG, "initSortData: ${data}")
            // The adapter receives the same list it was built with, now holding the new entries.
            indicatorAdapter.setTabs(data)
        }

    }
    /**
     * Tinting applies only while changeColorEnable is true. Otherwise the header goes white with
     * black icons whatever colour is passed in.
     */
    private fun setHeaderBackgroundColor(color: Int) {
        if (changeColorEnable) {
            if (color == 0) {
                binding.header.setBackgroundColor(ContextCompat.getColor(mContext,R.color.bg_banner_gray))
            } else {
                binding.header.setBackgroundColor(color)
            }
            binding.ivCustomerService.setImageResource(R.drawable.ic_headset_white)
            binding.ivAccessTime.setImageResource(R.drawable.ic_access_white)
            binding.ivNotifications.setImageResource(R.drawable.ic_notifications_white)
        } else {
            binding.header.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white))
            binding.ivCustomerService.setImageResource(R.drawable.ic_headset_black)
            binding.ivAccessTime.setImageResource(R.drawable.ic_access_black)
            binding.ivNotifications.setImageResource(R.drawable.ic_notifications_black)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the same key that onActivityCreated reads back.
        outState.putBoolean("configHandled", configHandled)
    }

    override fun onResume() {
        super.onResume()
        // Badge counts may change while other screens are open, so they are requested again on
        // every resume.
        viewModel.getBadgeNum()
    }

    companion object{
        /**
         * 升级VIP 后返回到
         */
        const val REQUEST_UPGRADE_VIP = 1111
    }
}
