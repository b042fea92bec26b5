// Stand-in for ViewPagerIndicator's com.shizhefei.view.indicator.Indicator (that library was
// published only on JCenter and is not served any more): a row of tabs, one per page, with a
// scroll bar under the selected tab and a transition applied to each tab as pages scroll.
package com.shizhefei.view.indicator;

import android.view.View;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

public interface Indicator {
    void setScrollBar(ScrollBar scrollBar);

    void setOnTransitionListener(OnTransitionListener listener);

    OnTransitionListener getOnTransitionListener();

    /** Builds one tab per page of the adapter; {@link #notifyDataSetChanged()} rebuilds them. */
    void setAdapter(IndicatorViewPager.IndicatorFragmentPagerAdapter adapter);

    void notifyDataSetChanged();

    void setCurrentItem(int item);

    int getCurrentItem();

    View getItemView(int position);

    /** Tells the indicator how far the pages have scrolled, to move the bar and the transitions. */
    void onPageScrolled(int position, float positionOffset);

    void setOnItemSelectListener(OnItemSelectedListener listener);

    interface OnTransitionListener {
        /** selectPercent is 1 for the selected tab, 0 for the others, in between while scrolling. */
        void onTransition(View view, int position, float selectPercent);
    }

    interface OnItemSelectedListener {
        void onItemSelected(View selectItemView, int select, int preSelect);
    }
}
