/*
 * Inflates a badge layout into itself and shows or hides it from a count, starting hidden.
 */
package com.lorratec.study.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.lorratec.study.databinding.RoundMessageViewBinding

/**
 * Round badge with an unread count. 0 or less hides it; above 99 it shows "99+".
 */
class RoundMessageView : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    /**
     * Inflated without attaching and added in init; declaring it before the init block makes it
     * initialised first.
     */
    private val binding = RoundMessageViewBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(binding.root)
        setMessageNumber(0)
    }

    fun setMessageNumber(number: Int) {
        if (number > 0) {
            binding.oval.visibility = View.VISIBLE
            binding.msg.visibility = View.VISIBLE
            binding.msg.text = if (number > 99) "99+" else number.toString()
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so the surrounding layout does
            // not shift when the count drops to zero.
            binding.oval.visibility = View.INVISIBLE
            binding.msg.visibility = View.INVISIBLE
        }
    }
}
