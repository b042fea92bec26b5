/*
 * Holds a cart row that Gson fills from JSON, keeping every value, counts and ids included, as a
 * non-null String.
 */
package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName

/**
 * Unlike CartGoodsItem, it is not Serializable and every property is read-only.
 */
data class CartItem(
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
    @SerializedName("is_checked")
    val isChecked: String,
    @SerializedName("spec_name")
    val specName: String,
    @SerializedName("spec_price")
    val specPrice: String
)
