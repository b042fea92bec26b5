/*
 * Draws a divider drawable under each visible RecyclerView row. getItemOffsets reserves the
 * drawable's intrinsic height below every item, and onDraw paints the drawable into that strip,
 * inset by the optional start and end margins. The divider is loaded from a resource when a
 * context is given. setDrawable can replace it and returns the decoration so calls can be chained.
 */
package com.lorratec.study.view.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorratec.study.R

class LineItemDecoration : RecyclerView.ItemDecoration {
    private var mDivider: Drawable? = null
    private val bounds = Rect()
    private var marginStart = 0
    private var marginEnd = 0

    constructor(context: Context?) {
        if (context != null) {
            mDivider = ContextCompat.getDrawable(context, R.drawable.bg_divider)
        }
    }

    constructor(context: Context?, marginStart: Int, marginEnd: Int) {
        if (context != null) {
            mDivider = ContextCompat.getDrawable(context, R.drawable.bg_divider)
        }
        this.marginStart = marginStart
        this.marginEnd = marginEnd
    }

    fun setDrawable(drawable: Drawable): LineItemDecoration {
        mDivider = drawable
        return this
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // With no drawable (null context and no setDrawable call), no space is reserved and onDraw
        // draws nothing.
        if (mDivider == null) return
        // Sets left, top and right to 0 and bottom to the divider height, so the gap sits below
        // the item.
        outRect[0, 0, 0] = mDivider!!.intrinsicHeight
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        c.save()
        val left: Int
        val right: Int
        // When the list clips to padding, the divider spans only the inner width and the canvas is
        // clipped to the padded area. The save and restore around this block undo the clip for
        // later drawing.
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            c.clipRect(
                left, parent.paddingTop, right,
                parent.height - parent.paddingBottom
            )
        } else {
            left = 0
            right = parent.width
        }
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, bounds)
            // Adding translationY lets the line follow rows that are moving. For example, a bounds
            // bottom of 200 with translationY 4.6 rounds to 205.
            val bottom = bounds.bottom + Math.rint(child.translationY.toDouble())
                .toFloat()
                .toInt()
            val divider = mDivider
            if (divider != null) {
                val top: Int = bottom - divider.intrinsicHeight
                // The divider is drawn in the last intrinsicHeight pixels of the decorated bounds,
                // which is the strip that getItemOffsets reserved.
                divider.setBounds(left + marginStart, top, right - marginEnd, bottom)
                divider.draw(c)
            }
        }
        c.restore()
    }
}
