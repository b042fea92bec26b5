/*
 * Gson model of one goods entry, where most fields are nullable strings and the price is kept as
 * text.
 */
package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName

data class GoodsItem(
    @SerializedName("goods_desc")
    val goodsDesc: String?,
    @SerializedName("goods_name")
    val goodsName: String,
    @SerializedName("goods_price")
    val goodsPrice: String?,
    @SerializedName("goods_thumb")
    val goodsThumb: String?,
    @SerializedName("goodsid")
    val goodsId: Int,
    @SerializedName("content")
    val content: String?,
    @SerializedName("multimage")
    val multiImage: String?,
    @SerializedName("status")
    val status: String?,
    var isBeanGoods: Boolean = false

)
