/*
 * Shows order lists in tabs. A fixed list of four order types, each paired with its own fragment,
 * feeds an indicator adapter that links a tab strip to a view pager. Callers start the screen
 * through the companion's startActivity with a type code, and onCreate maps that code back to a
 * tab index to open the matching page.
 */
package com.lorratec.study.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.lorratec.study.R
import com.lorratec.study.adapter.IndicatorAdapter
import com.lorratec.study.databinding.ActivityViewPagerBinding
import com.lorratec.study.ui.fragment.BlankFragment
import com.lorratec.study.vo.IndicatorData
import com.torlavia.base.utils.StatusBarUtils
import com.shizhefei.view.indicator.IndicatorViewPager
import com.shizhefei.view.indicator.slidebar.ColorBar
import com.shizhefei.view.indicator.transition.OnTransitionTextListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class BeanOrderActivity : Hilt_BeanOrderActivity() {

    private lateinit var binding: ActivityViewPagerBinding
    private lateinit var indicatorViewPager: IndicatorViewPager
    private lateinit var indicatorAdapter: IndicatorAdapter

    /**
     * The order of entries fixes the page positions. Type codes are looked up by value, not by
     * index. Each fragment is built when the activity instance is created.
     */
    private val data = arrayListOf(
        IndicatorData(TYPE_ALL, "全部", BlankFragment.newInstance("全部")),
        IndicatorData(TYPE_WAIT_SEND, "待发货", BlankFragment.newInstance("待发货")),
        IndicatorData(TYPE_WAIT_RECEIVE, "待收货", BlankFragment.newInstance("待收货")),
        IndicatorData(TYPE_FINISH, "已完成", BlankFragment.newInstance("已完成")),
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityViewPagerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)
        StatusBarUtils.darkMode(this, true)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        binding.tvTitle.setText("智慧豆订单")

        binding.viewpagerIndicator.setScrollBar(
            ColorBar(
                mContext,
                getResColor(R.color.colorAccent),
                4
            )
        ) // 设置颜色
        // 选中文字为强调色，未选中为灰色
        binding.viewpagerIndicator.setOnTransitionListener(
            OnTransitionTextListener().setColor(
                getResColor(R.color.colorAccent),
                Color.GRAY
            )
        )

        // The adapter is attached before setCurrentItem below, because the target position indexes
        // into the adapter's pages.
        indicatorAdapter = IndicatorAdapter(mContext, data, supportFragmentManager)
        indicatorViewPager = IndicatorViewPager(binding.viewpagerIndicator, binding.viewPager)
        indicatorViewPager.setAdapter(indicatorAdapter)

        // A missing extra falls back to TYPE_ALL, which is the first entry.
        var type = intent.getIntExtra(TYPE, TYPE_ALL)

        // For example, type 20 (TYPE_WAIT_RECEIVE) matches the third entry and gives position 2. A
        // type that no entry carries gives -1.
        var position = data.indexOfFirst { it.type == type }

        indicatorViewPager.setCurrentItem(position, false)
    }

    companion object {
        const val TYPE = "type"
        /**
         * The codes are not consecutive and do not equal tab positions, so callers pass one of
         * these constants for onCreate to find a tab.
         */
        const val TYPE_ALL = 1
        const val TYPE_WAIT_SEND = 9
        const val TYPE_WAIT_RECEIVE = 20
        const val TYPE_FINISH = 8
        /**
         * Puts the type under the TYPE key, which onCreate reads back.
         */
        fun startActivity(context: Context, type: Int) {
            var intent = Intent(context, BeanOrderActivity::class.java)
            intent.putExtra(TYPE, type)
            context.startActivity(intent)
        }
    }
}
