/*
 * Callback for a banner change, given the page position and color.
 */
package com.torlavia.banner

interface OnBannerChangedListener {
    fun onBannerChanged(position: Int, color: Int)
}
