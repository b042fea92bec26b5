package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName

/**
 *  Description:订单商品实体
 */
data class OrderGoods(
    @SerializedName("goods_name")
    val goodsName: String,
    @SerializedName("goods_num")
    val goodsNum: Int,
    @SerializedName("goods_thumb")
    val goodsThumb: String,
    @SerializedName("goodsid")
    val goodsId: Int,
    val id: Int,
    @SerializedName("orderid")
    val orderId: Int,
    @SerializedName("spec_img")
    val specImg: String,
    @SerializedName("spec_name")
    val specName: String,
    @SerializedName("spec_price")
    val specPrice: String
)
