/*
 * Extracts a bitmap's dominant color with Palette and caches it on the banner, leaving 0 when
 * there is no swatch. Both methods do the same work. The result arrives asynchronously, so
 * banner.color is unchanged right after either call returns.
 */
package com.torlavia.banner

import android.graphics.Bitmap
import androidx.palette.graphics.Palette

object PaletteUtils {

    fun setPaletteColor(bitmap: Bitmap, banner: Banner) {
        Palette.from(bitmap).maximumColorCount(10).generate {
            val swatch = it?.dominantSwatch
            val vibrant = it?.vibrantSwatch
            banner.color = swatch?.rgb ?: 0

        }
    }

    fun getPaletteColor(bitmap: Bitmap, banner: Banner) {
        Palette.from(bitmap).maximumColorCount(10).generate {
            val swatch = it?.dominantSwatch
            val vibrant = it?.vibrantSwatch
            banner.color = swatch?.rgb ?: 0
        }
    }
}
