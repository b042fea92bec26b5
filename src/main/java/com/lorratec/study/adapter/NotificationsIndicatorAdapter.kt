/*
 * Supplies the tab views and pages of a notification pager. The tab labels come from setTabs, and
 * the page count equals the number of tabs given. Page 0 is MyNotificationFragment and every later
 * page is NotificationFragment, so the list passed to setTabs must put the label for the first
 * kind at index 0.
 */
package com.lorratec.study.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lorratec.study.databinding.TabMainBinding
import com.lorratec.study.ui.fragment.MyNotificationFragment
import com.lorratec.study.ui.fragment.NotificationFragment
import com.lorratec.study.vo.IndicatorMenu
import com.shizhefei.view.indicator.IndicatorViewPager

class NotificationsIndicatorAdapter(private val context: Context?, fragmentManager: FragmentManager) : IndicatorViewPager.IndicatorFragmentPagerAdapter(fragmentManager) {

    /**
     * Null until setTabs runs, which keeps the count at zero.
     */
    private var tabs: List<IndicatorMenu>? = null

    override fun getViewForTab(position: Int, convertView: View?, container: ViewGroup?): View {
        // A new tab view is inflated on each call; convertView is not reused.
        val binding = TabMainBinding.inflate(LayoutInflater.from(context), container, false)
        binding.tvTab.text = tabs?.get(position)?.name ?: ""
        return binding.root
    }

    override fun getFragmentForPage(position: Int): Fragment {
        return if (position == 0) {
            MyNotificationFragment.getInstance()
        } else {
            NotificationFragment.getInstance()
        }
    }

    override fun getCount(): Int {
        return tabs?.size ?: 0
    }

    fun setTabs(tabs: List<IndicatorMenu>) {
        this.tabs = tabs
        // Tells the pager to rebuild its tabs and pages for the new count.
        notifyDataSetChanged()
    }
}
