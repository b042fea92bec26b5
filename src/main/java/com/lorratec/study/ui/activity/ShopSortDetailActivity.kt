/*
 * Shows a tabbed pager of goods-list fragments, one tab per ShopSortItem passed in the launching
 * intent, and opens on the tab that matches a given id. startActivity packs the item list and
 * checkedId into the intent. onCreate reads them back and maps each item to an IndicatorData that
 * holds its id, its name and a ShopGoodsListFragment built for that id. It then wires the tab
 * indicator and adapter to the pager. The adapter must be attached before the final setCurrentItem
 * call picks the starting tab.
 */
package com.lorratec.study.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.lorratec.study.R
import com.lorratec.study.adapter.IndicatorAdapter
import com.lorratec.study.databinding.ActivityViewPagerBinding
import com.lorratec.study.ui.fragment.ShopGoodsListFragment
import com.lorratec.study.vo.IndicatorData
import com.lorratec.study.vo.ShopSortItem
import com.torlavia.base.utils.StatusBarUtils
import com.shizhefei.view.indicator.IndicatorViewPager
import com.shizhefei.view.indicator.slidebar.ColorBar
import com.shizhefei.view.indicator.transition.OnTransitionTextListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ShopSortDetailActivity : BaseActivity() {
    private lateinit var binding: ActivityViewPagerBinding
    private lateinit var indicatorViewPager: IndicatorViewPager
    private lateinit var indicatorAdapter: IndicatorAdapter
    private lateinit var data: List<IndicatorData>

    companion object {
        const val DATA = "data"
        // The list is passed as an ArrayList so it can go in as a Serializable extra, which
        // onCreate reads back under the same DATA key.
        fun startActivity(context: Context, sortItem: ArrayList<ShopSortItem>,checkedId:Int) {
            val intent = Intent(context, ShopSortDetailActivity::class.java)
            intent.putExtra(DATA, sortItem).putExtra("checkedId",checkedId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityViewPagerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        // This expects the DATA extra that startActivity always puts; starting this activity
        // without it makes this non-null cast fail.
        val sortData = intent.getSerializableExtra(DATA) as ArrayList<ShopSortItem>

        // Each item's fragment is created here, so every tab's fragment exists before the adapter
        // receives the list.
        data = sortData.map {
            IndicatorData(it.id,it.name, ShopGoodsListFragment.newInstance(it.id))
        }.also { binding.tvTitle.text = "商城"
            binding.viewpagerIndicator.setScrollBar(ColorBar(mContext,getResColor(R.color.colorAccent),4))
            // Selected tab text takes the accent color and the other tabs turn gray as the pager
            // moves between them.
            binding.viewpagerIndicator.setOnTransitionListener(
                OnTransitionTextListener().setColor(getResColor(R.color.colorAccent),
                    Color.GRAY))
            // The adapter gets the mapped list through `it` inside also, before that same list is
            // assigned to data.
            indicatorAdapter = IndicatorAdapter(mContext, it, supportFragmentManager)
            indicatorViewPager = IndicatorViewPager(binding.viewpagerIndicator, binding.viewPager)
            indicatorViewPager.adapter = indicatorAdapter
        }

        // This defaults to -1 when the extra is absent.
        val checkedId = intent.getIntExtra("checkedId",-1)
        // For example, with checkedId 7 and tab types [3, 7, 9], the first match is at index 1.
        // With no match, -1 is passed on.
        val selectPosition = data.withIndex().firstOrNull { it.value.type == checkedId }?.index?:-1
        indicatorViewPager.setCurrentItem(selectPosition,false)
    }

}
