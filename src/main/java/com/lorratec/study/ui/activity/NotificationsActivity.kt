/*
 * Hosts the notifications screen: two swipeable tabs whose indicator bar is bound to a ViewPager,
 * with the fragments supplied by NotificationsIndicatorAdapter. Opening the screen also resets
 * unread state. The badge count is cleared through the view model, and the push SDK's launcher
 * badge and tray notifications are cleared too.
 */
package com.lorratec.study.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import cn.jpush.android.api.JPushInterface
import com.lorratec.study.adapter.NotificationsIndicatorAdapter
import com.lorratec.study.databinding.ActivityNotificationsBinding
import com.lorratec.study.vm.NotificationsViewModel
import com.lorratec.study.vo.IndicatorMenu
import com.torlavia.base.utils.StatusBarUtils
import com.shizhefei.view.indicator.IndicatorViewPager
import com.shizhefei.view.indicator.slidebar.TextWidthColorBar
import com.shizhefei.view.indicator.transition.OnTransitionTextListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NotificationsActivity : BaseActivity() {
    private lateinit var binding: ActivityNotificationsBinding
    private lateinit var indicatorViewPager: IndicatorViewPager
    private lateinit var indicatorAdapter: NotificationsIndicatorAdapter
    private val viewModel by viewModels<NotificationsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)
        StatusBarUtils.darkMode(this, true)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        val indicator = binding.viewpagerIndicator
        // The scroll bar and the selected text use the same color value, so the underline under
        // the active tab matches its label.
        indicator.setScrollBar(TextWidthColorBar(mContext, binding.viewpagerIndicator, -0xffff01, 3))
        indicator.onTransitionListener = OnTransitionTextListener().setColor(-0xffff01, -0x777778)
        // The adapter is built on this activity's fragment manager, so the tab fragments belong to
        // this activity. It is attached to the pager before any tabs are given to it.
        indicatorAdapter = NotificationsIndicatorAdapter(mContext, supportFragmentManager)
        indicatorViewPager = IndicatorViewPager(binding.viewpagerIndicator, binding.viewpager)
        indicatorViewPager.adapter = indicatorAdapter

        // Each menu pairs a numeric id (0 and 1) with its tab label. setTabs then hands the list
        // to the adapter that already backs the pager.
        val indicatorMenus: MutableList<IndicatorMenu> = ArrayList()
        indicatorMenus.add(IndicatorMenu(0, "我的通知"))
        indicatorMenus.add(IndicatorMenu(1, "系统消息"))
        indicatorAdapter.setTabs(indicatorMenus)

        // These calls run on every onCreate, including recreation, so the badge and the tray are
        // cleared each time this screen is built.
        viewModel.clearBadgeNum()
        JPushInterface.setBadgeNumber(mContext, 0)
        JPushInterface.clearAllNotifications(mContext)
    }
}
