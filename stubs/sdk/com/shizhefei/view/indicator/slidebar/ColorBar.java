// Stand-in for ViewPagerIndicator's com.shizhefei.view.indicator.slidebar.ColorBar (that library was
// published only on JCenter and is not served any more): a solid line as wide as the tab.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class ColorBar implements ScrollBar {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final int height;

    public ColorBar(Context context, int color, int height) {
        paint.setColor(color);
        this.height = height;
    }

    @Override
    public Gravity getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void draw(Canvas canvas, int left, int right, int bottom, int position, float positionOffset) {
        canvas.drawRect(left, bottom - height, right, bottom, paint);
    }
}
