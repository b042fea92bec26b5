/*
 * Frame layout holding one inflated empty-state layout, with setters for its message text and its
 * image, taken either from a drawable resource or loaded from a URL by Glide.
 */
package com.lorratec.study.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.lorratec.study.databinding.LayoutEmptyBinding

class EmptyLayout : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    /**
     * Inflated without attaching so that init can add the root itself; the field is declared
     * before init, so it exists when init runs.
     */
    private val binding = LayoutEmptyBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(binding.root)
    }

    fun setMessage(message: String?) {
        binding.tvMessage.text = message
    }

    fun setImage(@DrawableRes resId: Int) {
        binding.iv.setImageResource(resId)
    }

    fun setNetImage(imageUrl: String) {
        Glide.with(this)
            .load(imageUrl)
            .into(binding.iv)
    }
}
