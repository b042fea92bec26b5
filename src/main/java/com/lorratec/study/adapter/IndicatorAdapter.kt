/*
 * Feeds an indicator view pager. Each position maps to an IndicatorData entry that supplies both
 * the tab label and the page fragment, and setTabs swaps the whole list and tells the pager to
 * rebuild.
 */
package com.lorratec.study.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lorratec.study.R
import com.lorratec.study.databinding.TabMainBinding
import com.lorratec.study.vo.IndicatorData
import com.shizhefei.view.indicator.IndicatorViewPager

class IndicatorAdapter(
    private val context: Context?,
    tabs: List<IndicatorData>,
    fragmentManager: FragmentManager
) : IndicatorViewPager.IndicatorFragmentPagerAdapter(fragmentManager) {

    private var data = tabs
    override fun getViewForTab(position: Int, convertView: View?, container: ViewGroup?): View {
        // A new tab view is inflated on every call; convertView is never reused.
        val tabBinding = TabMainBinding.inflate(LayoutInflater.from(context), container, false)
        tabBinding.tvTab.text = data[position].name
        context?.let {
            // The width grows with label length: a four-character name with a 40 px dimension
            // gives 160 px. With a null context the layout's width is kept.
            tabBinding.tvTab.width =
                data[position].name.length * it.resources.getDimensionPixelSize(R.dimen.tab_selected_text)
        }
        return tabBinding.root
    }

    override fun getFragmentForPage(position: Int): Fragment {
        return data[position].fragment
    }

    override fun getCount(): Int = data.size

    fun setTabs(list: List<IndicatorData>) {
        data = list
        notifyDataSetChanged()
    }
}
