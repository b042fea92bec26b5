/*
 * Models a Gson-parsed order-confirmation reply for a single item: a status code and message, the
 * price totals, the delivery address and the goods. The JSON's snake_case keys are mapped onto
 * camelCase properties by @SerializedName.
 */
package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName

data class ConfirmBeanOrder(
    val code: Int, val data: Data,
    val address: AddressItem,
    val goods: Goods,
    val msg: String?
) {

    /**
     * Totals stay as the raw strings from the reply, so callers must parse them before doing
     * arithmetic; only freePrice is declared nullable.
     */
    data class Data(
        @SerializedName("free_price")
        val freePrice: String?,
        @SerializedName("goods_price")
        val goodsPrice: String,
        @SerializedName("order_price")
        val orderPrice: String
    )

    data class Address(
        val id: String,
        val name: String,
        val mobile: String,
        @SerializedName("provinceid") val provinceId: String,
        @SerializedName("cityid") val cityId: String,
        @SerializedName("countyid") val countyId: String,
        val address: String,
        @SerializedName("province_name") val provinceName: String,
        @SerializedName("city_name") val cityName: String,
        @SerializedName("county_name") val countyName: String,
    )

    /**
     * Gson fills fields by reflection, so missing keys can still leave non-null properties such as
     * goodsNum null.
     */
    data class Goods(
        @SerializedName("goodsid")
        val goodsId: String,
        @SerializedName("goods_name")
        val  goodsName: String?,
        @SerializedName("goods_thumb")
        val goodsThumb: String,
        @SerializedName("goods_price")
        val goodsPrice: String?,
        @SerializedName("goods_num") val goodsNum: String,
    )
}
