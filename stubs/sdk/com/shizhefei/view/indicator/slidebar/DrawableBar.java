// Stand-in for ViewPagerIndicator's com.shizhefei.view.indicator.slidebar.DrawableBar (that library
// was published only on JCenter and is not served any more): a drawable centred under the tab, at
// its own size (as wide as the tab and 3dp high where the drawable has no size).
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class DrawableBar implements ScrollBar {
    private final Drawable drawable;
    private final Gravity gravity;
    private final int defaultHeight;

    public DrawableBar(Context context, int drawableId, Gravity gravity) {
        this.drawable = ContextCompat.getDrawable(context, drawableId);
        this.gravity = gravity;
        this.defaultHeight = Math.round(3 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public Gravity getGravity() {
        return gravity;
    }

    @Override
    public void draw(Canvas canvas, int left, int right, int bottom, int position, float positionOffset) {
        if (drawable == null) return;
        int width = drawable.getIntrinsicWidth() > 0 ? Math.min(drawable.getIntrinsicWidth(), right - left) : right - left;
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : defaultHeight;
        int l = (left + right - width) / 2;
        drawable.setBounds(l, bottom - height, l + width, bottom);
        drawable.draw(canvas);
    }
}
