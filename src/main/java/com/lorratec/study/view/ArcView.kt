/*
 * Image view that clips its drawing to the area between its bottom edge and a curve starting 100
 * px above the bottom at each side. For example, at height 300 the curve starts at y 200 on both
 * edges and dips to y 300 at mid-width, so only the two lower corners below it are drawn.
 */
package com.lorratec.study.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * 圆弧
 *
 */
class ArcView : AppCompatImageView {
    private val arcHeight = 100

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)


    override fun onDraw(canvas: Canvas) {
        val p = getPath()
        canvas?.run {
            clipPath(p)
        }

        super.onDraw(canvas)
    }

    /**
     * The path is rebuilt on every draw from the current size.
     */
    private fun getPath(): Path {
        val path = Path()
        path.moveTo(0f, height.toFloat())
        path.lineTo(0f, (height - arcHeight).toFloat())
        path.quadTo(
            (width / 2).toFloat(),
            (height + arcHeight).toFloat(),
            width.toFloat(),
            (height - arcHeight).toFloat()
        )
        path.lineTo(width.toFloat(), height.toFloat())
        path.close()
        return path
    }

}
