/*
 * Holds the parsed form of an order detail response, which Gson fills by matching each JSON key
 * named in @SerializedName to a field. The top level carries a numeric code and message beside one
 * Order and a list of Goods. All amounts, counts and ids are kept as strings, so any arithmetic
 * needs parsing first.
 */
package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName

/**
 * Being a data class, equality and copy compare all four fields, including every element of the
 * goods list.
 */
data class OrderDetailEntity(
        @SerializedName("code")
        val code: Int,
        @SerializedName("goods")
        val goods: List<Goods>,
        @SerializedName("msg")
        val msg: String,
        @SerializedName("order")
        val order: Order
) {

    /**
     * Price, quantity and id fields are strings as in the JSON, so a goodsNum such as "2" must be
     * converted before totals are computed.
     */
    data class Goods(
            @SerializedName("goods_name")
            val goodsName: String,
            @SerializedName("goods_num")
            val goodsNum: String,
            @SerializedName("goods_thumb")
            val goodsThumb: String,
            @SerializedName("goodsid")
            val goodsId: String,
            @SerializedName("id")
            val id: String,
            @SerializedName("orderid")
            val orderId: String,
            @SerializedName("spec_img")
            val specImg: String,
            @SerializedName("spec_name")
            val specName: String,
            @SerializedName("spec_price")
            val specPrice: String
    )

    /**
     * expressCode and expressName are the only nullable fields here, so readers must handle them
     * being null, while every other field is declared non-null.
     */
    data class Order(
            @SerializedName("address")
            val address: String,
            @SerializedName("addtime")
            val addTime: String,
            @SerializedName("city_name")
            val cityName: String,
            @SerializedName("cityid")
            val cityId: String,
            @SerializedName("county_name")
            val countyName: String,
            @SerializedName("countyid")
            val countyId: String,
            @SerializedName("express_code")
            val expressCode: String?,
            @SerializedName("express_name")
            val expressName: String?,
            @SerializedName("free_price")
            val freePrice: String,
            @SerializedName("goods_price")
            val goodsPrice: String,
            @SerializedName("id")
            val id: String,
            @SerializedName("mobile")
            val mobile: String,
            @SerializedName("name")
            val name: String,
            @SerializedName("order_price")
            val orderPrice: String,
            @SerializedName("ordersn")
            val orderSn: String,
            @SerializedName("province_name")
            val provinceName: String,
            @SerializedName("provinceid")
            val provinceId: String,
            @SerializedName("status")
            val status: String
    )
}
