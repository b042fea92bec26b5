/*
 * Draws one dot per pager page and highlights the current one. bindViewPager registers this view
 * as a page listener and registers a DataSetObserver on the pager's adapter. Page selection
 * updates current, and adapter changes reset count through update. onMeasure sizes the row of dots
 * from count, and onDraw centres the row in the view.
 */
package com.torlavia.banner

import android.content.Context
import android.database.DataSetObserver
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * Dot indicator for the banner pager: one dot per page, the current page's dot filled white.
 * It follows page changes and the adapter's page count once bound.
 */
class BannerIndicator : View, ViewPager.OnPageChangeListener {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * The radius of 3 and gap of 8 are in dp and are converted to pixels here.
     */
    private val radius = 3 * resources.displayMetrics.density
    private val gap = 8 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var count = 0
    private var current = 0
    /**
     * The observer is registered only on the adapter present at bind time. Bind after setting the
     * adapter, or count stays 0.
     */
    private val observer = object : DataSetObserver() {
        override fun onChanged() {
            viewPager?.let { update(it) }
        }
    }
    private var viewPager: ViewPager? = null

    fun bindViewPager(viewPager: ViewPager) {
        this.viewPager = viewPager
        viewPager.addOnPageChangeListener(this)
        viewPager.adapter?.registerDataSetObserver(observer)
        update(viewPager)
    }

    /**
     * This re-reads both the page count and the current page.
     */
    private fun update(viewPager: ViewPager) {
        count = viewPager.adapter?.count ?: 0
        current = viewPager.currentItem
        // requestLayout is needed because the measured width depends on count.
        requestLayout()
        invalidate()
    }

    /**
     * Only settled page selection matters here, so scroll progress is ignored.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        current = position
        invalidate()
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Example: count 3 at density 2 gives radius 6 and gap 16, so 3 * 12 + 2 * 16 = 68 px plus
        // padding. coerceAtLeast keeps a count of 0 from producing a negative gap.
        val w = (count * radius * 2 + (count - 1).coerceAtLeast(0) * gap).toInt() + paddingLeft + paddingRight
        val h = (radius * 2).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Fewer than two pages need no indicator.
        if (count < 2) return
        val total = count * radius * 2 + (count - 1) * gap
        // This is the first dot's centre. With width 100 and total 68, it is (100 - 68) / 2 + 6 =
        // 22.
        var cx = (width - total) / 2 + radius
        val cy = height / 2f
        for (i in 0 until count) {
            // Only the dot at current gets white. Every other dot gets the second colour.
            paint.color = if (i == current) Color.WHITE else 0x80FFFFFF.toInt()
            canvas.drawCircle(cx, cy, radius, paint)
            cx += radius * 2 + gap
        }
    }
}
