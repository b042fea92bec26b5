/*
 * Serves prebuilt BannerChildView instances as pages instead of creating them. instantiateItem
 * adds the view for a position to the container and returns that same view as the page key, and
 * isViewFromObject matches by that key. The list is held by reference, so setData together with
 * the POSITION_NONE rule reloads every page.
 */
package com.torlavia.banner

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class BannerPagerAdapter : PagerAdapter() {

    private var data: ArrayList<BannerChildView>? = null

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun getCount(): Int {
        return data?.size ?: 0
    }

    fun setData(data: ArrayList<BannerChildView>) {
        this.data = data
        notifyDataSetChanged()
    }

    fun getItem(position: Int): BannerChildView? {
        return data?.get(position)
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val view = `object` as? View ?: return
        container.removeView(view)
    }

    /**
     * A new data list makes every shown page stale, so setData has them all removed and re-added.
     */
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // With no list set, this falls back to the base PagerAdapter implementation.
        val view = data?.get(position) ?: return super.instantiateItem(container, position)
        container.addView(view)
        return view
    }
}
