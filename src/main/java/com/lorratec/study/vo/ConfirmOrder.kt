/*
 * Models a Gson-parsed order-confirmation reply for a list of cart goods, with an address that may
 * be null.
 */
package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName

data class ConfirmOrder(
    @SerializedName("address") val address: AddressItem?,
    @SerializedName("code") val code: Int,
    @SerializedName("data") val data: Data,
    @SerializedName("goods") val goods: List<CartGoodsItem>,
    @SerializedName("msg") val msg: String
) {

    /**
     * Unlike ConfirmBeanOrder.Data, these totals are parsed straight into Double values.
     */
    data class Data(
        @SerializedName("free_price") val freePrice: Double,
        @SerializedName("goods_price") val goodsPrice: Double,
        @SerializedName("order_price") val orderPrice: Double
    )
}
