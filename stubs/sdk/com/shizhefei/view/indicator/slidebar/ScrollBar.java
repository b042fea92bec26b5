// Stand-in for ViewPagerIndicator's com.shizhefei.view.indicator.slidebar.ScrollBar (that library
// was published only on JCenter and is not served any more): the mark drawn under the selected tab.
package com.shizhefei.view.indicator.slidebar;

import android.graphics.Canvas;

public interface ScrollBar {
    enum Gravity { BOTTOM }

    Gravity getGravity();

    /**
     * Draws the bar for the tab span left..right (moving towards the next tab by positionOffset
     * while pages scroll); bottom is the indicator's bottom edge.
     */
    void draw(Canvas canvas, int left, int right, int bottom, int position, float positionOffset);
}
