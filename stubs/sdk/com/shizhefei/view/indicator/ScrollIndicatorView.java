// Stand-in for ViewPagerIndicator's com.shizhefei.view.indicator.ScrollIndicatorView (that library
// was published only on JCenter and is not served any more): a horizontally scrolling row of tabs.
// With split-auto on, tabs that fit share the whole width.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {
    private final LinearLayout tabLayout;
    private IndicatorViewPager.IndicatorFragmentPagerAdapter adapter;
    private ScrollBar scrollBar;
    private OnTransitionListener onTransitionListener;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean splitAuto;
    private int currentItem;
    private int scrollPosition;
    private float scrollOffset;

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setSplitAuto(boolean splitAuto) {
        this.splitAuto = splitAuto;
        setFillViewport(splitAuto);
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            ((LinearLayout.LayoutParams) tabLayout.getChildAt(i).getLayoutParams()).weight = splitAuto ? 1 : 0;
        }
        requestLayout();
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        onTransitionListener = listener;
        applyTransitions();
    }

    @Override
    public OnTransitionListener getOnTransitionListener() {
        return onTransitionListener;
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    @Override
    public void setAdapter(IndicatorViewPager.IndicatorFragmentPagerAdapter adapter) {
        this.adapter = adapter;
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        View[] old = new View[tabLayout.getChildCount()];
        for (int i = 0; i < old.length; i++) old[i] = tabLayout.getChildAt(i);
        tabLayout.removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View tab = adapter.getViewForTab(i, i < old.length ? old[i] : null, tabLayout);
            ViewGroup.LayoutParams p = tab.getLayoutParams();
            LinearLayout.LayoutParams lp = p instanceof LinearLayout.LayoutParams
                    ? (LinearLayout.LayoutParams) p
                    : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            lp.weight = splitAuto ? 1 : 0;
            final int position = i;
            tab.setOnClickListener(v -> {
                int pre = currentItem;
                setCurrentItem(position);
                if (onItemSelectedListener != null) onItemSelectedListener.onItemSelected(v, position, pre);
            });
            tabLayout.addView(tab, lp);
        }
        if (currentItem >= count) currentItem = Math.max(0, count - 1);
        scrollPosition = currentItem;
        scrollOffset = 0;
        updateTabs();
    }

    @Override
    public void setCurrentItem(int item) {
        if (item < 0 || item >= tabLayout.getChildCount()) return;
        currentItem = item;
        scrollPosition = item;
        scrollOffset = 0;
        updateTabs();
        View tab = tabLayout.getChildAt(item);
        post(() -> smoothScrollTo(tab.getLeft() + tab.getWidth() / 2 - getWidth() / 2, 0));
    }

    @Override
    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public View getItemView(int position) {
        return tabLayout.getChildAt(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
        scrollPosition = position;
        scrollOffset = positionOffset;
        applyTransitions();
        int[] span = barSpan();
        if (span != null) scrollTo((span[0] + span[1]) / 2 - getWidth() / 2, 0);
        invalidate();
    }

    private void updateTabs() {
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            tabLayout.getChildAt(i).setSelected(i == currentItem);
        }
        applyTransitions();
        invalidate();
    }

    private void applyTransitions() {
        if (onTransitionListener == null) return;
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            float percent = i == scrollPosition ? 1 - scrollOffset : i == scrollPosition + 1 ? scrollOffset : 0;
            onTransitionListener.onTransition(tabLayout.getChildAt(i), i, percent);
        }
    }

    /** Left and right of the bar, between the tab at scrollPosition and the next one. */
    private int[] barSpan() {
        View cur = tabLayout.getChildAt(scrollPosition);
        if (cur == null) return null;
        View next = tabLayout.getChildAt(scrollPosition + 1);
        float left = cur.getLeft();
        float right = cur.getRight();
        if (next != null) {
            left += (next.getLeft() - left) * scrollOffset;
            right += (next.getRight() - right) * scrollOffset;
        }
        return new int[]{tabLayout.getLeft() + Math.round(left), tabLayout.getLeft() + Math.round(right)};
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int[] span = barSpan();
        if (scrollBar != null && span != null) {
            scrollBar.draw(canvas, span[0], span[1], getHeight(), scrollPosition, scrollOffset);
        }
    }
}
