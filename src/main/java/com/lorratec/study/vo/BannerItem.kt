/*
 * Banner-shaped model adding a nullable video id and a color that can be reassigned after parsing.
 */
package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName

data class BannerItem(
    val id: Int,
    val name: String,
    val thumb: String,
    val url: String?,
    val type: Int,
    @SerializedName("video_id") val videoId: Int?,
    var color: Int // 颜色值
)
