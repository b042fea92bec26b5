/*
 * Turns an EditText into a fixed-length digit box. Input is numeric password type, capped at
 * pwdLength by a length filter, with the text colour made transparent. initStyle can change the
 * length, colours and dot size after construction and rebuilds the filter to match. Each text
 * change triggers a repaint, and an insertion that reaches pwdLength calls the listener.
 */
package com.lorratec.study.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

/**
 * 支付密码输入框: pwdLength cells on the background image, split lines between them and one dot
 * per typed digit. The typed text itself is never drawn. When the last cell is filled the
 * listener gets the whole password.
 */
class PayPwdEditText : AppCompatEditText {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, android.R.attr.editTextStyle)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    private var pwdLength = 6
    private var splitLineWidth = 0f
    private var pwdRadius = 0f
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val pwdPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var listener: OnTextFinishListener? = null

    init {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        filters = arrayOf<InputFilter>(InputFilter.LengthFilter(pwdLength))
        isCursorVisible = false
        // Disabling long click keeps the text-selection menu from appearing.
        isLongClickable = false
        setTextColor(Color.TRANSPARENT)
        pwdPaint.color = Color.BLACK
        // The dot radius is a third of the sp size: 20 sp at a scale of 3 is 60 px, giving a
        // radius of 20 px.
        pwdRadius = sp(20f) / 3
    }

    /**
     * bgRes: cell background; splitLineColorRes / pwdColorRes: colour resources; pwdTextSize in sp.
     */
    fun initStyle(
        bgRes: Int,
        pwdLength: Int,
        splitLineWidth: Float,
        splitLineColorRes: Int,
        pwdColorRes: Int,
        pwdTextSize: Int
    ) {
        setBackgroundResource(bgRes)
        this.pwdLength = pwdLength
        this.splitLineWidth = splitLineWidth
        // The filter is rebuilt so the input limit follows the new length.
        filters = arrayOf<InputFilter>(InputFilter.LengthFilter(pwdLength))
        linePaint.color = ContextCompat.getColor(context, splitLineColorRes)
        linePaint.strokeWidth = splitLineWidth
        pwdPaint.color = ContextCompat.getColor(context, pwdColorRes)
        pwdRadius = sp(pwdTextSize.toFloat()) / 3
        invalidate()
    }

    fun setOnTextFinishListener(l: OnTextFinishListener) {
        listener = l
    }

    fun clearText() {
        setText("")
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        invalidate()
        // onTextChanged also runs from the super constructor, before the fields are set.
        if (text != null && pwdLength > 0 && text.length == pwdLength && lengthAfter > 0) {
            listener?.onFinish(text.toString())
        }
    }

    /**
     * super.onDraw is not called, which keeps EditText from drawing its text, cursor or hint; View
     * draws the background before onDraw.
     */
    override fun onDraw(canvas: Canvas) {
        // For example, 600 px wide with no padding and 6 cells gives 100 px per cell, lines at 100
        // to 500 and dots centred at 50, 150 and so on.
        val cellWidth = (width - paddingLeft - paddingRight) / pwdLength.toFloat()
        val top = paddingTop.toFloat()
        val bottom = (height - paddingBottom).toFloat()
        if (splitLineWidth > 0) {
            for (i in 1 until pwdLength) {
                val x = paddingLeft + cellWidth * i
                canvas.drawLine(x, top, x, bottom, linePaint)
            }
        }
        // Caps the dot count at pwdLength in case the text is longer than the current length.
        val count = minOf(text?.length ?: 0, pwdLength)
        val cy = (top + bottom) / 2
        for (i in 0 until count) {
            canvas.drawCircle(paddingLeft + cellWidth * (i + 0.5f), cy, pwdRadius, pwdPaint)
        }
    }

    private fun sp(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, resources.displayMetrics)

    fun interface OnTextFinishListener {
        fun onFinish(str: String)
    }
}
