/*
 * Shows one album's recordings in three tabs by review state, and gates the add button on the
 * user's identity-verification status. The album id comes from the launching intent. Each tab is
 * an AlbumRecordingListFragment built from that id and a status code, and all three feed an
 * IndicatorViewPager through IndicatorAdapter. Tapping add asks UserViewModel for the auth status,
 * and the LiveData observer registered at the end of onCreate turns the reply into a dialog, a
 * toast or the recording screen.
 */
package com.lorratec.study.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import com.lorratec.study.R
import com.lorratec.study.adapter.IndicatorAdapter
import com.lorratec.study.databinding.ActivityProgramBinding
import com.lorratec.study.ui.dialog.LoadingDialog
import com.lorratec.study.ui.fragment.AlbumRecordingListFragment
import com.lorratec.study.vm.AlbumDetailViewModel
import com.lorratec.study.vm.UserViewModel
import com.lorratec.study.vo.IndicatorData
import com.torlavia.base.BaseFragment
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import com.shizhefei.view.indicator.IndicatorViewPager
import com.shizhefei.view.indicator.slidebar.ColorBar
import com.shizhefei.view.indicator.transition.OnTransitionTextListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AlbumDetailActivity : BaseActivity() {

    /**
     * Tab identifiers matched against IndicatorData.type when choosing the first tab; they are not
     * the codes passed to the fragments.
     */
    companion object {
        const val TYPE_EXAMINED = 1
        const val TYPE_WAIT_EXAMINE = 2
        const val TYPE_REJECTED = 3

        /**
         * Sets only the albumId extra, so the "type" lookup in onCreate falls back to
         * TYPE_EXAMINED and opens the first tab.
         */
        fun startActivity(context: Context, albumId: Int) {
            context.startActivity(Intent(context, AlbumDetailActivity::class.java).putExtra("albumId", albumId))
        }
    }

    private lateinit var binding: ActivityProgramBinding

    @Inject
    lateinit var loadingDialog: LoadingDialog
    private lateinit var indicatorViewPager: IndicatorViewPager
    private val userViewModel: UserViewModel by viewModels()
    private val viewModel: AlbumDetailViewModel by viewModels()
    private lateinit var indicatorAdapter: IndicatorAdapter

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding = ActivityProgramBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)


        // -1 is the sentinel for a missing extra; returning right after finish keeps the pager and
        // observers from being set up.
        var albumId = intent.getIntExtra("albumId", -1)
        if (albumId == -1) {
            toast("专辑获取失败")
            finish()
            return
        }

        // The second argument differs from the TYPE constants: examined uses 1, waiting uses 0 and
        // rejected uses 2.
        val examinedFragment: BaseFragment = AlbumRecordingListFragment.newInstance(albumId, 1)
        val waitExamineFragment: BaseFragment = AlbumRecordingListFragment.newInstance(albumId, 0)
        val rejectedFragment: BaseFragment = AlbumRecordingListFragment.newInstance(albumId, 2)

        // List order is tab order, and setCurrentItem below relies on these positions.
        val list = arrayListOf(
                IndicatorData(TYPE_EXAMINED, "已审核", examinedFragment),
                IndicatorData(TYPE_WAIT_EXAMINE, "待审核", waitExamineFragment),
                IndicatorData(TYPE_REJECTED, "已拒绝", rejectedFragment)
        )

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        binding.ivAdd.setOnClickListener {
            // No result is returned here; the outcome arrives through the auth LiveData observer
            // registered below.
            userViewModel.checkAuth()
        }

        // Selected tab text and bar use the accent color, and unselected tabs fade to gray.
        binding.viewpagerIndicator.setScrollBar(ColorBar(mContext, getResColor(R.color.colorAccent), 4))
        binding.viewpagerIndicator.setOnTransitionListener(OnTransitionTextListener().setColor(getResColor(R.color.colorAccent), Color.GRAY))
        indicatorAdapter = IndicatorAdapter(mContext, list, supportFragmentManager)
        indicatorViewPager = IndicatorViewPager(binding.viewpagerIndicator, binding.viewPager)
        indicatorViewPager.adapter = indicatorAdapter

        // Maps the requested type to a list position, for example type 3 gives index 2; false
        // switches without the page animation.
        indicatorViewPager.setCurrentItem(list.indexOfFirst {
            it.type == intent.getIntExtra("type", TYPE_EXAMINED)
        }, false)

        // Bound to this activity's lifecycle; Loading shows the dialog, and both Success and Error
        // cancel it before acting.
        userViewModel.getAuthResultLiveData().observe(this) {
            when (it) {
                is Resource.Loading -> loadingDialog.show(supportFragmentManager)
                is Resource.Success -> {
                    loadingDialog.cancel()
                    // -1 and 2 offer to open AuthActivity, 0 only reports that review is pending,
                    // 1 opens RecordVoiceActivity, and any other status does nothing.
                    when (it.data.status) {
                        -1 -> {//未认证
                            AlertDialog.Builder(mContext).setMessage("您还没有进行身份认证，\n请先进行认证")
                                    .setPositiveButton("认证") { _, _ ->
                                        AuthActivity.startActivity(mContext)
                                    }
                                    .setNegativeButton("取消", null)
                                    .show()
                        }
                        0 -> {//提交成功
                            AlertDialog.Builder(mContext).setMessage("身份认证审核中")
                                    .setPositiveButton("确定", null)
                                    .show()
                        }
                        1 -> {//认证通过
                            startActivity(Intent(mContext, RecordVoiceActivity::class.java))
                        }
                        2 -> {//认证失败
                            AlertDialog.Builder(mContext).setMessage("您的身份认证未通过，\n请重新认证")
                                    .setPositiveButton("认证") { _, _ ->
                                        AuthActivity.startActivity(mContext)
                                    }.setNegativeButton("取消", null)
                                    .show()
                        }
                    }
                }
                is Resource.Error -> {
                    loadingDialog.cancel()
                    // Shows the failure's message text directly to the user.
                    toast(it.exception.message)
                }
            }
        }

    }
}
