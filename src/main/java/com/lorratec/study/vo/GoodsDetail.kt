/*
 * Gson model of a goods-detail response: status code and message, the GoodsItem, image lists and
 * its GoodsSpec options.
 */
package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName

data class GoodsDetail(
    @SerializedName("code")
    val code: Int,
    @SerializedName("content_img")
    val contentImg: List<String>,
    @SerializedName("goods")
    val goods: GoodsItem,
    @SerializedName("msg")
    val msg: String,
    @SerializedName("mult")
    val multi: List<String>,
    @SerializedName("spec")
    val spec: List<GoodsSpec>
)
