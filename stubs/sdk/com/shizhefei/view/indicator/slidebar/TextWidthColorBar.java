// Stand-in for ViewPagerIndicator's com.shizhefei.view.indicator.slidebar.TextWidthColorBar (that
// library was published only on JCenter and is not served any more): a solid line as wide as the
// selected tab's text, centred under the tab.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.indicator.ScrollIndicatorView;

public class TextWidthColorBar extends ColorBar {
    private final ScrollIndicatorView indicatorView;

    public TextWidthColorBar(Context context, ScrollIndicatorView indicatorView, int color, int height) {
        super(context, color, height);
        this.indicatorView = indicatorView;
    }

    @Override
    public void draw(Canvas canvas, int left, int right, int bottom, int position, float positionOffset) {
        float width = textWidth(indicatorView.getItemView(position), right - left);
        View next = indicatorView.getItemView(position + 1);
        if (next != null) width += (textWidth(next, right - left) - width) * positionOffset;
        float center = (left + right) / 2f;
        canvas.drawRect(center - width / 2, bottom - height, center + width / 2, bottom, paint);
    }

    private static float textWidth(View tab, int fallback) {
        if (!(tab instanceof TextView)) return fallback;
        TextView tv = (TextView) tab;
        return Math.min(tv.getPaint().measureText(tv.getText().toString()), fallback);
    }
}
