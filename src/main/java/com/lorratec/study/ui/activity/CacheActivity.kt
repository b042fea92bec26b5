/*
 * Shows an offline-cache screen with two pager tabs, downloading and finished, each backed by a
 * placeholder fragment. The companion's startActivity puts the tab type into the intent; onCreate
 * styles the indicator and wires the adapter through IndicatorViewPager, and only then reads that
 * type to pick the first visible tab.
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

@AndroidEntryPoint
class CacheActivity : BaseActivity() {

    companion object {
        /**
         * Intent extra key; when the screen opens its value is only compared against TYPE_FINISH.
         */
        const val TYPE = "type" // 1 正在缓存  9 已缓存

        fun startActivity(context: Context, type: Int) {
            val intent = Intent(context, CacheActivity::class.java)
            intent.putExtra(TYPE, type)
            context.startActivity(intent)
        }

        /**
         * 正在缓存
         */
        const val TYPE_DOWNLOADING = 1

        /**
         * 已缓存
         */
        const val TYPE_FINISH = 9
    }

    private lateinit var indicatorAdapter: IndicatorAdapter
    private lateinit var indicatorViewPager: IndicatorViewPager

    private lateinit var binding: ActivityViewPagerBinding

    /**
     * The list index is the pager index, so TYPE_FINISH sits at index 1, which onCreate hard-codes
     * when selecting that tab.
     */
    private val data = arrayListOf(
        IndicatorData(TYPE_DOWNLOADING, "正在缓存", BlankFragment.newInstance("正在缓存")),
        IndicatorData(TYPE_FINISH, "已缓存", BlankFragment.newInstance("已缓存"))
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
        binding.tvTitle.text = "离线缓存"

        binding.viewpagerIndicator.apply {
            // The selected tab gets an accent-colored bar and accent text, while unselected tab
            // text moves toward gray during swipes.
            setScrollBar(ColorBar(mContext, getResColor(R.color.colorAccent), 4))
            setOnTransitionListener(
                OnTransitionTextListener().setColor(
                    getResColor(R.color.colorAccent),
                    Color.GRAY
                )
            )

        }

        indicatorAdapter = IndicatorAdapter(mContext, data, supportFragmentManager)

        indicatorViewPager = IndicatorViewPager(binding.viewpagerIndicator, binding.viewPager)
        indicatorViewPager.adapter = indicatorAdapter
        // The pager must already have its adapter here. Example: type 9 selects index 1 without
        // animation, while a missing extra defaults to 1 and any value other than 9 stays on index
        // 0.
        if (intent.getIntExtra(TYPE, TYPE_DOWNLOADING) == TYPE_FINISH) indicatorViewPager.setCurrentItem(1, false)

    }


}
