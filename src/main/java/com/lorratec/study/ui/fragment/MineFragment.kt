/*
 * Builds the signed-in user's profile page: header, invite code, level countdown, counters and
 * many shortcuts to other screens. onCreateView inflates the binding, then onActivityCreated
 * attaches click listeners and calls initData, which subscribes to LiveData on the activity-scoped
 * UserViewModel and ContactsViewModel before it triggers loads. User data decides whether the user
 * sections are shown and starts a one-second countdown coroutine kept in lastTimeJob.
 * userInfoResult fills the counters or forces a re-login on API code 1. The auth result, requested
 * from the record-voice entry, leads either to a dialog or to RecordVoiceActivity.
 */
package com.lorratec.study.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.lorratec.study.R
import com.lorratec.study.databinding.FragmentMineBinding
import com.lorratec.study.ui.ScanActivity
import com.lorratec.study.ui.activity.AboutActivity
import com.lorratec.study.ui.activity.AddressListActivity
import com.lorratec.study.ui.activity.AlbumListActivity
import com.lorratec.study.ui.activity.AuthActivity
import com.lorratec.study.ui.activity.BeanOrderActivity
import com.lorratec.study.ui.activity.BeanRecordsActivity
import com.lorratec.study.ui.activity.BoughtClassActivity
import com.lorratec.study.ui.activity.CacheActivity
import com.lorratec.study.ui.activity.CollectActivity
import com.lorratec.study.ui.activity.ContactsActivity
import com.lorratec.study.ui.activity.GroupBuyActivity
import com.lorratec.study.ui.activity.InviteActivity
import com.lorratec.study.ui.activity.LecturerListActivity
import com.lorratec.study.ui.activity.LecturerSettleActivity
import com.lorratec.study.ui.activity.LoginGuideActivity
import com.lorratec.study.ui.activity.PersonalInfoActivity
import com.lorratec.study.ui.activity.RecordVoiceActivity
import com.lorratec.study.ui.activity.RecordingListActivity
import com.lorratec.study.ui.activity.RewardRecordsActivity
import com.lorratec.study.ui.activity.SettingActivity
import com.lorratec.study.ui.activity.ShopOrderActivity
import com.lorratec.study.ui.activity.SignInActivity
import com.lorratec.study.ui.activity.StudentActivity
import com.lorratec.study.ui.activity.StudentUpgradeActivity
import com.lorratec.study.ui.activity.SuggestActivity
import com.lorratec.study.ui.activity.UserInfoActivity
import com.lorratec.study.ui.activity.VipOrderActivity
import com.lorratec.study.ui.activity.VipUpgradeActivity
import com.lorratec.study.ui.activity.WalletActivity
import com.lorratec.study.ui.dialog.LoadingDialog
import com.lorratec.study.utils.DeviceUtil
import com.lorratec.study.utils.TextUtil
import com.lorratec.study.vm.ContactsViewModel
import com.lorratec.study.vm.UserViewModel
import com.torlavia.base.BaseFragment
import com.torlavia.base.utils.ActivityCollector
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MineFragment : BaseFragment() {
    companion object {
        const val REQUEST_VIP_UPGRADE = 1001
    }

    /**
     * Scoped to the hosting activity, so this fragment reads and writes the same UserViewModel
     * instance as other fragments in that activity, and it survives recreation of the fragment's
     * view.
     */
    private val userViewModel: UserViewModel by activityViewModels()
    /**
     * Assigned in onCreateView. Every listener and observer below dereferences it, so it must not
     * be touched before that point.
     */
    private lateinit var binding: FragmentMineBinding

    /**
     * Also activity-scoped. Only its friendLiveData is read here, to fill the friend count.
     */
    private val viewModel: ContactsViewModel by activityViewModels()

    @Inject
    lateinit var loadingDialog: LoadingDialog

    /**
     * Holds the running countdown coroutine so that a later user emission can cancel it before
     * starting a new one. It is null until a user with a non-empty levelTime arrives.
     */
    private var lastTimeJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMineBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Applied to the header before any content is bound.
        StatusBarUtils.setPaddingSmart(mContext, binding.header)
        binding.ivSignIn.setOnClickListener {
            SignInActivity.startActivity(mContext)
        }
        binding.ivScan.setOnClickListener {
            ScanActivity.startActivity(mContext)
        }
        binding.ivSetting.setOnClickListener {
            startActivity(Intent(mContext, SettingActivity::class.java))
        }
        binding.ivAvatar.setOnClickListener {
            PersonalInfoActivity.startActivity(mContext)
        }
        binding.tvWallet.setOnClickListener {
            WalletActivity.startActivity(mContext)
        }
        binding.layoutCode.setOnClickListener {
            // copy only the code part after the label prefix
            val code = binding.tvCode.text.toString().substringAfter(" ")
            DeviceUtil.copy(mContext, code)
        }
        binding.tvShopWaitSend.setOnClickListener {
            ShopOrderActivity.startActivity(mContext, 9)
        }
        binding.tvShopWaitReceive.setOnClickListener {
            ShopOrderActivity.startActivity(mContext, 20)
        }
        binding.tvShopFinish.setOnClickListener {
            ShopOrderActivity.startActivity(mContext, 8)
        }
        binding.tvShopService.setOnClickListener {
            ShopOrderActivity.startActivity(mContext, 5)
        }
        binding.tvBeanWaitSend.setOnClickListener {
            BeanOrderActivity.startActivity(mContext, 9)
        }
        binding.tvBeanWaitReceive.setOnClickListener {
            BeanOrderActivity.startActivity(mContext, 20)
        }
        binding.tvBeanFinish.setOnClickListener {
            BeanOrderActivity.startActivity(mContext, 8)
        }
        binding.tvInvite.setOnClickListener {
            InviteActivity.startActivity(mContext)
        }
        binding.tvCollect.setOnClickListener {
            startActivity(Intent(mContext, CollectActivity::class.java))
        }
        binding.tvCache.setOnClickListener {
            startActivity(Intent(mContext, CacheActivity::class.java))
        }
        binding.tvBoughtClass.setOnClickListener {
            startActivity(Intent(mContext, BoughtClassActivity::class.java))
        }
        binding.tvTeacherSettle.setOnClickListener {
            startActivity(Intent(mContext, LecturerSettleActivity::class.java))
        }
        binding.tvTeacherList.setOnClickListener {
            startActivity(Intent(mContext, LecturerListActivity::class.java))
        }
        binding.tvRecordVoice.setOnClickListener {
            // No navigation happens here. The result arrives through getAuthResultLiveData, which
            // is observed in initData and decides what to open.
            userViewModel.checkAuth()
        }
        binding.tvProgram.setOnClickListener {
            RecordingListActivity.startActivity(mContext)
        }
        binding.tvAlbum.setOnClickListener {
            AlbumListActivity.startActivity(mContext)
        }
        binding.tvBean.setOnClickListener {
            BeanRecordsActivity.startActivity(mContext)
        }
        binding.tvAddress.setOnClickListener {
            AddressListActivity.startActivity(mContext)
        }
        binding.tvStudent.setOnClickListener {
            StudentActivity.startActivity(mContext)
        }
        binding.tvGroupBuy.setOnClickListener {
            GroupBuyActivity.startActivity(mContext)
        }
        binding.tvVipOrder.setOnClickListener {
            VipOrderActivity.startActivity(mContext)
        }
        binding.tvVipUpgrade.setOnClickListener {
            // Both upgrade entries share intent2UpgradeVIP, so a successful upgrade from either
            // one refreshes the user.
            intent2UpgradeVIP()
        }
        binding.tvVipUpgradeTop.setOnClickListener {
            intent2UpgradeVIP()
        }
        binding.tvStudentUpgrade.setOnClickListener {
            StudentUpgradeActivity.startActivity(mContext)
        }
        binding.layoutAbout.setOnClickListener {
            AboutActivity.startActivity(mContext)
        }
        binding.layoutSuggest.setOnClickListener {
            SuggestActivity.startActivity(mContext)
        }
        binding.tvUserInfo.setOnClickListener {
            UserInfoActivity.startActivity(mContext)
        }
        binding.layoutAddCount.setOnClickListener {
            // Opens the same screen as tvStudent.
            StudentActivity.startActivity(mContext)
        }
        // The friend count opens the contacts; MainActivity shows the timeline when they return RESULT_OK (10010).
        (binding.tvFriendsCount.parent as View).setOnClickListener {
            // Launched through the hosting activity rather than the fragment, so the result goes
            // to the activity's onActivityResult and never reaches this fragment.
            requireActivity().startActivityForResult(Intent(mContext, ContactsActivity::class.java), 10010)
        }
        binding.layoutRewardMoney.setOnClickListener {
            RewardRecordsActivity.startActivity(mContext)
        }
        binding.layoutIntegral.setOnClickListener {
            // Opens the same screen as tvBean.
            BeanRecordsActivity.startActivity(mContext)
        }
        // Called last, after all listeners are attached. Observers are registered on
        // viewLifecycleOwner, which exists by this point.
        initData()
    }

    private fun intent2UpgradeVIP() {
        // The callback refreshes the user only on RESULT_OK. A cancelled or failed upgrade leaves
        // the screen unchanged.
        VipUpgradeActivity.startActivityForResult(this) { result ->
            if (result.resultCode == android.app.Activity.RESULT_OK) userViewModel.updateUser()
        }
    }

    private fun initData() {
        // Each emission rebinds the whole header. A null user hides both user sections and leaves
        // the other views as they were.
        userViewModel.userLiveData.observe(viewLifecycleOwner, { user ->
            if (user != null) {
                binding.layoutUserInfo.isVisible = true
                binding.layoutUserRelationship.isVisible = true
                binding.tvCode.text = "邀请码 ${user.inviteCode}"
                // Falls back in order. With nickname null and mobile set, mobile is shown;
                // username is used only when both are null.
                binding.tvNickname.text = user.nickname ?: user.mobile ?: user.username
                binding.tvUserLevelName.text = user.levelName
                // The placeholder shows while the avatar loads, and also when avatarUrl is null.
                // The image is cropped to a circle.
                Glide.with(mContext)
                    .load(user.avatarUrl)
                    .placeholder(R.mipmap.ic_default_avatar)
                    .circleCrop()
                    .into(binding.ivAvatar)
                // Cancelled on every user emission so that only one loop ever writes tvLastTime.
                // Without this, repeated emissions would stack loops that overwrite each other.
                lastTimeJob?.cancel()
                val time = user.levelTime
                // With a null or empty levelTime, no countdown starts for this user.
                if (!time.isNullOrEmpty()) {
                    // refresh the remaining level time every second until it runs out
                    lastTimeJob = viewLifecycleOwner.lifecycleScope.launch {
                        while (true) {
                            // Recomputed on each pass from the same levelTime string.
                            val lastTime = TextUtil.getLastTime(time)
                            // The loop ends only when getLastTime returns an empty string. The
                            // label is hidden in that case. The coroutine is also cancelled when
                            // the fragment's view is destroyed, which stops the one-second
                            // refresh.
                            if (lastTime.isEmpty()) {
                                binding.tvLastTime.isVisible = false
                                break
                            } else {
                                binding.tvLastTime.isVisible = true
                                binding.tvLastTime.text = "倒计时: $lastTime"
                            }
                            // This is the loop's suspension point, so a cancel from the step above
                            // or from the view lifecycle takes effect here.
                            delay(1000)
                        }
                    }
                }
            } else {
                binding.layoutUserInfo.isVisible = false
                binding.layoutUserRelationship.isVisible = false
            }
        })
        // Only Success and ApiError are handled. Other states, and API errors with codes other
        // than 1, leave the counters as they were.
        userViewModel.userInfoResult.observe(viewLifecycleOwner, { resource ->
            when (resource) {
                is Resource.Success -> {
                    val userInfo = resource.data
                    // An empty levelName2 hides the label instead of showing a blank one.
                    if (userInfo.levelName2.isEmpty()) {
                        binding.tvLevelName.isVisible = false
                    } else {
                        binding.tvLevelName.isVisible = true
                        binding.tvLevelName.text = userInfo.levelName2
                    }
                    binding.tvAddCount.text = userInfo.addCount
                    // quoat is converted with toString, while the other counters are assigned as
                    // they are.
                    binding.tvVipsNum.text = userInfo.quoat.toString()
                    binding.tvRewardMoney.text = userInfo.rewardMoney
                    binding.tvIntegral.text = userInfo.integral
                }
                is Resource.ApiError -> {
                    if (resource.code == 1) {
                        // Shown when the API reports code 1. The user is asked to log in again.
                        val dialog = AlertDialog.Builder(mContext)
                            .setTitle("提示")
                            .setMessage("您的账号已在其他设备登录，请重新登录。")
                            .setPositiveButton("去登录") { _, _ ->
                                userViewModel.deleteUser()
                                // The positive button clears the stored user, opens
                                // LoginGuideActivity and then calls ActivityCollector.finishAll.
                                LoginGuideActivity.startActivity(mContext)
                                ActivityCollector.finishAll()
                            }
                            .create()
                        // Together with setCancelable(false), this blocks dismissal by back press
                        // or an outside touch, so the button is the only way out.
                        dialog.setCanceledOnTouchOutside(false)
                        dialog.setCancelable(false)
                        dialog.show()
                    }
                }
            }
        })
        // Called after the userInfoResult observer is in place. Its result is handled by that
        // observer.
        userViewModel.getUserInfo()
        userViewModel.getAuthResultLiveData().observe(viewLifecycleOwner, { resource ->
            when (resource) {
                is Resource.Loading -> {
                    // Shown only for Loading. The Error and Success branches both cancel it, so
                    // every path out of a check hides the dialog.
                    loadingDialog.show(childFragmentManager)
                }
                is Resource.Error -> {
                    loadingDialog.cancel()
                    // The exception's message is shown as it is.
                    toast(resource.exception.message)
                }
                is Resource.Success -> {
                    loadingDialog.cancel()
                    val payload = resource.data
                    // Only status 1 opens the recording screen. Statuses 2 and -1 offer a button
                    // to AuthActivity, and 0 shows an information dialog only. Any other value
                    // closes the loading dialog and does nothing else.
                    when (payload.status) {
                        0 -> {
                            AlertDialog.Builder(mContext)
                                .setMessage("身份认证审核中")
                                .setPositiveButton("确定", null)
                                .show()
                        }
                        1 -> {
                            startActivity(Intent(mContext, RecordVoiceActivity::class.java))
                        }
                        2 -> {
                            AlertDialog.Builder(mContext)
                                .setMessage("您的身份认证未通过，\n请重新认证")
                                .setPositiveButton("认证") { _, _ ->
                                    AuthActivity.startActivity(mContext)
                                }
                                .setNegativeButton("取消", null)
                                .show()
                        }
                        -1 -> {
                            AlertDialog.Builder(mContext)
                                .setMessage("您还没有进行身份认证，\n请先进行认证")
                                .setPositiveButton("认证") { _, _ ->
                                    AuthActivity.startActivity(mContext)
                                }
                                .setNegativeButton("取消", null)
                                .show()
                        }
                    }
                }
            }
        })
        // The count is the size of the list returned on success. Other states keep the previous
        // count.
        viewModel.friendLiveData.observe(viewLifecycleOwner, { resource ->
            when (resource) {
                is Resource.Success -> {
                    binding.tvFriendsCount.text = resource.data.size.toString()
                }
            }
        })
        // Runs each time the view is set up. It is the same refresh made after a successful VIP
        // upgrade.
        userViewModel.updateUser()
    }
}
