/*
 * Image view that clips its drawing to the largest circle centred in it, so a non-square view
 * still shows a circle, not an oval.
 */
package com.lorratec.study.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.min

/**
 * 圆形图片
 *
 */
class CircleImageView : AppCompatImageView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onDraw(canvas: Canvas) {
        val p = getPath()
        canvas?.run {
            clipPath(p)
        }

        super.onDraw(canvas)
    }

    /**
     * Built on each draw, so it follows size changes.
     */
    private fun getPath(): Path {
        val path = Path()
        val x = width / 2.0f
        val y = height / 2.0f
        // The radius is half the shorter side: a 200×100 view gives centre (100, 50) and radius
        // 50.
        val radius = min(x, y)
        path.addCircle(x, y, radius, Path.Direction.CCW)
        path.close()
        return path
    }
}
