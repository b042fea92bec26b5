/*
 * Provides the tab views and page fragments for an indicator view pager. Tab labels come from the
 * list passed to setTabs, but each page's fragment is fixed by its position, so the list order
 * must match that mapping. Until setTabs is called, the count is zero and no pages are shown.
 */
package com.lorratec.study.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lorratec.study.databinding.TabMainBinding
import com.lorratec.study.ui.fragment.MaterialCaseFragment
import com.lorratec.study.ui.fragment.MaterialClassFragment
import com.lorratec.study.ui.fragment.MaterialImageFragment
import com.lorratec.study.ui.fragment.MaterialProductFragment
import com.lorratec.study.ui.fragment.MaterialVideoFragment
import com.lorratec.study.vo.IndicatorMenu
import com.shizhefei.view.indicator.IndicatorViewPager

class MaterialIndicatorAdapter(private val context: Context?, fragmentManager: FragmentManager) :
    IndicatorViewPager.IndicatorFragmentPagerAdapter(fragmentManager) {
    /**
     * Null before setTabs; getCount and getViewForTab both read it.
     */
    private var tabs: List<IndicatorMenu>? = null

    /**
     * Ignores convertView and inflates a new TabMainBinding for every tab, and a missing name
     * shows as empty text.
     */
    override fun getViewForTab(position: Int, convertView: View?, container: ViewGroup?): View {
        val binding = TabMainBinding.inflate(LayoutInflater.from(context), container, false)
        binding.tvTab.text = tabs?.get(position)?.name ?: ""
        return binding.root
    }

    override fun getFragmentForPage(position: Int): Fragment {
        // Positions 0 to 3 map to the video, image, product and case fragments; any position from
        // 4 upward gets MaterialClassFragment.
        return when (position) {
            0 -> {
                MaterialVideoFragment()
            }
            1 -> {
                MaterialImageFragment()
            }
            2 -> {
                MaterialProductFragment()
            }
            3 -> {
                MaterialCaseFragment()
            }
            else -> {
                MaterialClassFragment()
            }
        }
    }

    override fun getCount(): Int = tabs?.size ?: 0

    fun setTabs(tabs: List<IndicatorMenu>) {
        this.tabs = tabs
        // Notifying makes the pager query getCount and the tab views again with the new list.
        this.notifyDataSetChanged()
    }

}
