/*
 * Shows a user's recording tasks in four tabs, grouped by review status, and lets the user start a
 * new recording once their identity check allows it. In onCreate, the toolbar and indicator are
 * styled, and the fixed tab list is bound to a pager through IndicatorAdapter. The starting tab is
 * chosen from the "type" intent extra. The add button asks UserViewModel to check authentication.
 * The observer registered in initObserver turns that result into a loading dialog, a screen
 * change, a prompt or a toast.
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
import com.lorratec.study.ui.fragment.RecordingListFragment
import com.lorratec.study.vm.UserViewModel
import com.lorratec.study.vo.IndicatorData
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import com.shizhefei.view.indicator.IndicatorViewPager
import com.shizhefei.view.indicator.slidebar.ColorBar
import com.shizhefei.view.indicator.transition.OnTransitionTextListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * 录音任务列表
 */
@AndroidEntryPoint
class RecordingListActivity : BaseActivity() {

    /**
     * Hilt injects this dialog; it is shown while the auth check is loading and cancelled on both
     * success and error.
     */
    @Inject
    lateinit var loadingDialog: LoadingDialog
    private val userViewModel by viewModels<UserViewModel>()

    companion object {

        //审核通过
        const val TYPE_EXAMINED = 1

        //等待审核
        const val TYPE_WAIT_EXAMINE = 2

        //审核拒绝
        const val TYPE_REJECTED = 3

        //录音草稿
        const val TYPE_DRAFT = 4

        // Puts no "type" extra on the intent, so the activity opens on the TYPE_EXAMINED tab.
        fun startActivity(context: Context) {
            val intent = Intent(context, RecordingListActivity::class.java)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityProgramBinding

    private lateinit var indicatorAdapter: IndicatorAdapter

    private lateinit var indicatorViewPager: IndicatorViewPager

    /**
     * The tab type constants and the fragment arguments use different numbering: TYPE_EXAMINED (1)
     * passes 1, TYPE_WAIT_EXAMINE (2) passes 0, TYPE_REJECTED (3) passes 2, and TYPE_DRAFT (4)
     * passes -1. The fragments are built during property initialization, before onCreate runs.
     */
    private val data = arrayListOf(
        IndicatorData(TYPE_EXAMINED, "已审核", RecordingListFragment.newInstance(1)),
        IndicatorData(TYPE_WAIT_EXAMINE, "待审核", RecordingListFragment.newInstance(0)),
        IndicatorData(TYPE_REJECTED, "已拒绝", RecordingListFragment.newInstance(2)),
        IndicatorData(TYPE_DRAFT, "草稿箱", RecordingListFragment.newInstance(-1))
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProgramBinding.inflate(layoutInflater)
        setContentView(binding.root)
        //初始化
        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            //标题栏返回键监听
            finish()
        }
        binding.ivAdd.setOnClickListener {
            //检查身份认证
            userViewModel.checkAuth()
        }
        binding.viewpagerIndicator.setScrollBar(ColorBar(mContext, getResColor(R.color.colorAccent), 4))
        binding.viewpagerIndicator.setOnTransitionListener(
            OnTransitionTextListener().setColor(
                getResColor(
                    R.color.colorAccent
                ), Color.GRAY
            )
        )
        indicatorAdapter = IndicatorAdapter(mContext, data, supportFragmentManager)
        indicatorViewPager = IndicatorViewPager(binding.viewpagerIndicator, binding.viewPager)
        indicatorViewPager.adapter = indicatorAdapter
        // Defaults to TYPE_EXAMINED when the caller passes no "type" extra.
        val current = intent.getIntExtra("type", TYPE_EXAMINED)
        // Maps the tab type to its position in data. For example, a type of 3 matches
        // TYPE_REJECTED at index 2, and the missing-extra default of 1 gives index 0.
        indicatorViewPager.setCurrentItem(data.indexOfFirst { it.type == current }, false)
        initObserver()
    }

    private fun initObserver() {
        // Observes with the activity as lifecycle owner, so results are delivered only while the
        // activity is active.
        userViewModel.getAuthResultLiveData().observe(this@RecordingListActivity) {
            when (it) {
                is Resource.Loading -> {
                    loadingDialog.show(supportFragmentManager)
                }
                is Resource.Success -> {
                    loadingDialog.cancel()
                    // Branches on status 1, 0, -1 and 2 only; any other status closes the loading
                    // dialog and does nothing more.
                    when (it.data.status) {
                        // 认证已通过
                        1 -> startActivity(Intent(mContext, RecordVoiceActivity::class.java))
                        // Status 0 shows an information message only and offers no route to
                        // AuthActivity.
                        0 -> AlertDialog.Builder(mContext)
                            .setMessage("身份认证审核中")
                            .setPositiveButton("确定", null).show()
                        -1 -> AlertDialog.Builder(mContext)
                            .setMessage("您还没有进行身份认证，\n请先进行认证")
                            .setPositiveButton("认证") { _, _ ->
                                AuthActivity.startActivity(mContext)

                            }.setNegativeButton("取消", null).show()
                        // Status 2 gives the same prompt as -1, with different wording, and sends
                        // the user to AuthActivity.
                        2 -> AlertDialog.Builder(mContext)
                            .setMessage("您的身份认证未通过，\n请重新认证")
                            .setPositiveButton("认证") { _, _ ->
                                AuthActivity.startActivity(mContext)
                            }.setNegativeButton("取消", null).show()
                    }
                }
                is Resource.Error -> {
                    loadingDialog.cancel()
                    // Shows the exception's message to the user as a toast.
                    toast(it.exception.message)
                }
            }
        }
    }
}
