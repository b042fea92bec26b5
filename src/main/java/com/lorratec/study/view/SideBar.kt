/*
 * Shows a column of 27 index letters and turns touches on it into letter picks. onTouchEvent maps
 * the finger's y to a letter index, stores it in choose, tells the listener, fills the bound
 * TextView, and calls invalidate so onDraw paints that letter white. choose is the only state
 * shared by touch handling and drawing. setTextView and setOnTouchingLetterChangedListener are
 * optional, since both targets are reached through null-safe calls.
 */
package com.lorratec.study.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/**
 * 通讯录字母索引: A–Z and # from top to bottom. While a finger is on it, the letter under the
 * finger is reported and shown in the bound TextView; lifting the finger hides that TextView.
 */
class SideBar : View {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    /**
     * 26 letters plus "#" give 27 entries, and both onDraw and onTouchEvent divide the height by
     * this count.
     */
    private val letters = ('A'..'Z').map { it.toString() } + "#"
    /**
     * -1 means no letter is picked. It is reset when the finger lifts, so touching the same letter
     * again reports it again.
     */
    private var choose = -1
    private var textView: TextView? = null
    private var listener: OnTouchingLetterChangedListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics)
        textAlign = Paint.Align.CENTER
    }

    fun setTextView(textView: TextView) {
        this.textView = textView
        textView.visibility = INVISIBLE
    }

    fun setOnTouchingLetterChangedListener(l: OnTouchingLetterChangedListener) {
        listener = l
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (height == 0) return
        // Each letter gets an equal cell. For example, a height of 540 gives 20 px cells, and 'C'
        // (i = 2) is centred at y = 50.
        val cell = height / letters.size.toFloat()
        for (i in letters.indices) {
            paint.color = if (i == choose) Color.WHITE else Color.DKGRAY
            // Subtracting half of ascent plus descent moves the baseline so the glyph is centred
            // on the cell's middle. This works because ascent is negative.
            canvas.drawText(letters[i], width / 2f, cell * i + cell / 2 - (paint.ascent() + paint.descent()) / 2, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Example: with height 540 and y = 100, the index is 100 / 540 * 27 = 5.0, giving 'F'. A
        // touch below the view gives 27 or more, which the range check on letters.indices rejects.
        val index = if (height == 0) -1 else (event.y / height * letters.size).toInt()
        when (event.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                choose = -1
                setBackgroundColor(Color.TRANSPARENT)
                textView?.visibility = INVISIBLE
            }
            else -> {
                // This background is set on every down and move event and is cleared on up or
                // cancel.
                setBackgroundColor(0x40000000)
                // The listener fires only when the cell changes, so moving inside one letter
                // reports it once.
                if (index != choose && index in letters.indices) {
                    choose = index
                    listener?.onTouchingLetterChanged(letters[index])
                    textView?.text = letters[index]
                    textView?.visibility = VISIBLE
                }
            }
        }
        invalidate()
        // Returning true claims the gesture, so the later MOVE and UP events come to this view.
        return true
    }

    fun interface OnTouchingLetterChangedListener {
        fun onTouchingLetterChanged(letter: String)
    }
}
