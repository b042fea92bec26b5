/*
 * Shows the shop's orders as swipeable tabs, with an indicator bar above a ViewPager. Each entry
 * in data pairs an order type code with a title and an OrderFragment, and IndicatorAdapter turns
 * those entries into pages. The launching intent's type code picks the tab that is shown first.
 */
package com.lorratec.study.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.lorratec.study.R
import com.lorratec.study.adapter.IndicatorAdapter
import com.lorratec.study.databinding.ActivityViewPagerBinding
import com.lorratec.study.ui.fragment.OrderFragment
import com.lorratec.study.vo.IndicatorData
import com.torlavia.base.utils.StatusBarUtils
import com.shizhefei.view.indicator.IndicatorViewPager
import com.shizhefei.view.indicator.slidebar.ColorBar
import com.shizhefei.view.indicator.transition.OnTransitionTextListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ShopOrderActivity : BaseActivity() {

    private lateinit var binding: ActivityViewPagerBinding
    private var indicatorViewPager: IndicatorViewPager? = null
    private lateinit var indicatorAdapter: IndicatorAdapter

    companion object {
        /**
         * The TYPE_* codes only select the starting tab; each fragment gets its own second
         * argument from newInstance, which is a different number from its type code.
         */
        const val TYPE = "type"
        const val TYPE_ALL = 1
        const val TYPE_WAIT_SEND = 9
        const val TYPE_WAIT_RECEIVE = 20
        const val TYPE_FINISH = 8
        const val TYPE_SERVICE = 5
        const val TYPE_RETURN = 6

        fun startActivity(context: Context, type: Int) {
            val it = Intent(context, ShopOrderActivity::class.java)
            it.putExtra(TYPE, type)
            context.startActivity(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityViewPagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)

        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.tvTitle.text = "商城订单"
        binding.viewpagerIndicator.setScrollBar(ColorBar(mContext, getResColor(R.color.colorAccent), 4))

        binding.viewpagerIndicator.setOnTransitionListener(
            OnTransitionTextListener().setColor(getResColor(R.color.colorAccent), Color.GRAY)
        )

        // data is a property initializer, so it is already built here even though it is declared
        // below onCreate.
        indicatorAdapter = IndicatorAdapter(mContext, data, supportFragmentManager)
        indicatorViewPager = IndicatorViewPager(binding.viewpagerIndicator, binding.viewPager)
        indicatorViewPager!!.adapter = indicatorAdapter

        // With no extra, the default of 1 equals TYPE_ALL, which opens the first tab.
        val type: Int = intent.getIntExtra(TYPE, 1)
        // For example, TYPE_WAIT_RECEIVE (20) matches the third entry, index 2. A code that no
        // entry has makes indexOfFirst return -1, and that value is passed on as-is; false
        // switches the page without animation.
        indicatorViewPager?.setCurrentItem(data.indexOfFirst { it.type == type }, false)
    }


    /**
     * The order of the entries sets the order of the tabs. Each OrderFragment is created when the
     * activity is constructed, before any page is shown.
     */
    private val data = arrayListOf(
        IndicatorData(TYPE_ALL, "全部", OrderFragment.newInstance(false, -1)),
        IndicatorData(TYPE_WAIT_SEND, "待发货", OrderFragment.newInstance(false, 1)),
        IndicatorData(TYPE_WAIT_RECEIVE, "待收货", OrderFragment.newInstance(false, 2)),
        IndicatorData(TYPE_FINISH, "已完成", OrderFragment.newInstance(false, 3)),
        IndicatorData(TYPE_SERVICE, "售后", OrderFragment.newInstance(false, 4)),
        IndicatorData(TYPE_RETURN, "退货", OrderFragment.newInstance(false, 5)),
    )

}
