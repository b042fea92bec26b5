/*
 * Poster view built from one inflated postcard layout. setWidthAndHeight sizes it, scales the QR
 * code from the width and returns the view for chaining. setData fills the images asynchronously
 * through Glide, while getBitmap waits for each image to be decoded before setting it, which Glide
 * does not allow on the main thread.
 */
package com.lorratec.study.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.lorratec.study.databinding.LayoutSharePostcardBinding
import com.lorratec.study.vo.PosterEntity

class PosterView : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    private val binding = LayoutSharePostcardBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(binding.root)
    }

    fun setWidthAndHeight(w: Int, h: Int): PosterView {
        // LayoutParams here is the FrameLayout kind, since the root's parent is this view.
        binding.root.layoutParams = LayoutParams(w, h)

        // Sizes are scaled from an 870-wide design, multiplying before dividing to keep integer
        // precision: w = 870 gives bg 260, pic 200 and margin 30; w = 435 gives 130, 100 and 15.
        val bgSize = 260 * w / 870
        val picSize = 200 * w / 870
        val margin = (bgSize - picSize) / 2
        binding.ivQrCode.layoutParams = LinearLayout.LayoutParams(picSize, picSize).apply {
            setMargins(margin, margin, margin, margin)
        }
        return this
    }

    fun setData(data: PosterEntity) {
        Glide.with(this)
            .load(data.bgImg)
            .into(binding.ivBanner)
        Glide.with(this)
            .load(data.qrCodeImg)
            .into(binding.ivQrCode)
        binding.tvUsername.text = data.username
        binding.tvContent.text = data.content
    }

    fun getBitmap(data: PosterEntity) {
        binding.ivBanner.setImageBitmap(Glide.with(this)
            .asBitmap()
            .load(data.bgImg)
            .submit()
            .get())
        binding.ivQrCode.setImageBitmap(Glide.with(this)
            .asBitmap()
            .load(data.qrCodeImg)
            .submit()
            .get())
        binding.tvUsername.text = data.username
        binding.tvContent.text = data.content
    }
}
