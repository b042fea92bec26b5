/*
 * Blurs an image for Glide by shrinking each side to a quarter, then running three
 * horizontal-then-vertical box blur passes, which together approximate a Gaussian blur. The output
 * keeps the reduced size whatever outWidth and outHeight ask for: 400x300 becomes 100x75. The
 * cache key and equality treat all instances as one transformation.
 */
package com.lorratec.study.utils

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Glide 高斯模糊（缩小后做三次盒式模糊近似）
 */
class GlideBlurTransformation(context: Context) : BitmapTransformation() {

    companion object {
        private const val ID = "com.lorratec.study.utils.GlideBlurTransformation"
        private const val SAMPLING = 4
        private const val RADIUS = 8
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = (toTransform.width / SAMPLING).coerceAtLeast(1)
        val height = (toTransform.height / SAMPLING).coerceAtLeast(1)
        val bitmap = Bitmap.createScaledBitmap(toTransform, width, height, true)
            .copy(Bitmap.Config.ARGB_8888, true)
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        val temp = IntArray(pixels.size)
        repeat(3) {
            boxBlur(pixels, temp, width, height, 1, width)
            // Each pair writes the other array and back, so the result ends in pixels. The
            // vertical pass swaps length and lines and steps by width within a column.
            boxBlur(temp, pixels, height, width, width, 1)
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }

    /**
     * 沿一个方向做滑动窗口平均：lines 条线，每条 length 个像素，step 为线内步长，lineStep 为线间步长
     */
    private fun boxBlur(src: IntArray, dst: IntArray, length: Int, lines: Int, step: Int, lineStep: Int) {
        val size = RADIUS * 2 + 1
        for (line in 0 until lines) {
            val base = line * lineStep
            var a = 0; var r = 0; var g = 0; var b = 0
            for (i in -RADIUS..RADIUS) {
                // Edges are clamped, so at the start of a line the first pixel counts 9 times in
                // the 17-wide window.
                val p = src[base + i.coerceIn(0, length - 1) * step]
                a += p ushr 24; r += p shr 16 and 0xFF; g += p shr 8 and 0xFF; b += p and 0xFF
            }
            for (i in 0 until length) {
                // Window sums stay at or below 17 × 255 = 4335, so no channel overflows before the
                // division.
                dst[base + i * step] = (a / size shl 24) or (r / size shl 16) or (g / size shl 8) or (b / size)
                val out = src[base + (i - RADIUS).coerceAtLeast(0) * step]
                val inp = src[base + (i + RADIUS + 1).coerceAtMost(length - 1) * step]
                a += (inp ushr 24) - (out ushr 24)
                r += (inp shr 16 and 0xFF) - (out shr 16 and 0xFF)
                g += (inp shr 8 and 0xFF) - (out shr 8 and 0xFF)
                b += (inp and 0xFF) - (out and 0xFF)
            }
        }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Putting RADIUS and SAMPLING in the key means cached results no longer match once either
        // constant changes.
        messageDigest.update((ID + RADIUS + SAMPLING).toByteArray(Key.CHARSET))
    }

    override fun equals(other: Any?): Boolean = other is GlideBlurTransformation

    override fun hashCode(): Int = ID.hashCode()
}
