/*
 * Poster option whose id, thumb and title come from Gson-mapped keys.
 */
package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName

data class PosterItem(
    @SerializedName("id")
    val id: Int,
    @SerializedName("thumb")
    val thumb: String,
    @SerializedName("title")
    val title: String,
    val qrCodeImg: String // 二维码图片地址
) {
    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore it.
     */
    var checked: Boolean = false
}
