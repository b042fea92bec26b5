/*
 * Describes one shop order read from JSON, mapping snake_case keys such as ordersn and goods_price
 * onto camelCase properties.
 */
package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName

/**
 * Prices and addtime stay as strings exactly as received, so arithmetic needs parsing first; goods
 * holds the order's line items.
 */
data class ShopOrder(
    @SerializedName("addtime") val addTime: String,
    @SerializedName("free_price") val freePrice: String,
    @SerializedName("goods") val goodsList: List<OrderGoods>,
    @SerializedName("goods_num") val goodsNum: Int,
    @SerializedName("goods_price") val goodsPrice: String,
    @SerializedName("id") val id: Int,
    @SerializedName("order_price") val orderPrice: String,
    @SerializedName("ordersn") val orderSn: String,
    @SerializedName("status") val status: Int
)
