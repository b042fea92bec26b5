/*
 * Image view that loads a URL through Glide and makes its height follow the loaded bitmap's shape.
 * setImageUrl stores the bitmap's width-to-height ratio, and onMeasure turns the given width into
 * an exact height from it. Before any bitmap arrives, ratio is 0 and the parent's specs are used
 * as they are.
 */
package com.lorratec.study.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class CustomImageView : AppCompatImageView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    /**
     * Width over height of the last loaded bitmap; 0 means not yet known.
     */
    private var ratio = 0f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Height is width divided by ratio, e.g. 600 / 1.5 = 400. Until the image has given a
        // ratio the parent's height spec is kept.
        if (ratio <= 0f) return super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val newHeightMeasureSpec = MeasureSpec.makeMeasureSpec((width / ratio).toInt(), MeasureSpec.EXACTLY)
        // The width is forced exact whatever its mode; under an unspecified spec getSize may be 0,
        // which gives zero height.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), newHeightMeasureSpec)
    }

    fun setImageUrl(url: String) {
        Glide.with(context)
            .asBitmap()
            .load(url)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // A 1200×800 bitmap gives 1.5; multiplying by 1.0f avoids integer division,
                    // which would give 1.
                    ratio = resource.width / (resource.height * 1.0f)
                    invalidate()
                    setImageBitmap(resource)
                }

                // Glide may recycle the bitmap once cleared, so the view lets go of it.
                override fun onLoadCleared(placeholder: Drawable?) {
                    setImageDrawable(placeholder)
                }

            })
    }
}
