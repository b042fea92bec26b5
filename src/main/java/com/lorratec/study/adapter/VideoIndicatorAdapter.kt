/*
 * Supplies the tabs and pages for a video-course indicator pager. Tab titles come from the list
 * passed to setTabs, while pages are fixed by position: introduction, lessons, then comments. The
 * page count follows the tab list size, so no page exists until setTabs is called.
 */
package com.lorratec.study.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lorratec.study.databinding.TabMainBinding
import com.lorratec.study.ui.fragment.VideoCommentsFragment
import com.lorratec.study.ui.fragment.VideoIntroductionFragment
import com.lorratec.study.ui.fragment.VideoLessonsFragment
import com.lorratec.study.vo.IndicatorMenu
import com.shizhefei.view.indicator.IndicatorViewPager

/**
 * 视频课程Tab
 */
class VideoIndicatorAdapter(
  private val context: Context?,
  fragmentManager: FragmentManager
) : IndicatorViewPager.IndicatorFragmentPagerAdapter(fragmentManager) {

  private var tabs: List<IndicatorMenu>? = null

  override fun getViewForTab(position: Int, convertView: View?, container: ViewGroup?): View {
    // A new tab view is inflated on every call, and convertView is ignored.
    val binding = TabMainBinding.inflate(LayoutInflater.from(context), container, false)
    // With no tabs set the title is empty. Positions stay within bounds because getCount uses the
    // same list.
    binding.tvTab.text = tabs?.get(position)?.name ?: ""
    return binding.root
  }

  override fun getFragmentForPage(position: Int): Fragment {
    // Pages depend only on position, not on the tab data. Any position from 2 on gets a comments
    // fragment, so the tab order must match.
    return when (position) {
      0 -> VideoIntroductionFragment()
      1 -> VideoLessonsFragment()
      else -> VideoCommentsFragment()
    }
  }

  override fun getCount(): Int {
    // Zero until setTabs is called, so the pager shows nothing until then.
    return tabs?.size ?: 0
  }

  fun setTabs(tabs: List<IndicatorMenu>) {
    this.tabs = tabs
    // Makes the pager and indicator re-read the count and tab views.
    notifyDataSetChanged()
  }
}
