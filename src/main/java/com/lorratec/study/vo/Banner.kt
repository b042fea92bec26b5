/*
 * Gson model of a banner, where url may be null and type is mapped by its own property name.
 */
package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName

data class Banner(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("thumb") val thumb: String,
    @SerializedName("url") val url: String?,
    val type: Int
)
