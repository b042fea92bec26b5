package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 购物车商品
 */
data class CartGoodsItem(
        @SerializedName("goods_name")
        val goodsName: String,
        @SerializedName("goods_num")
        var goodsNum: Int,
        @SerializedName("goods_thumb")
        val goodsThumb: String?,
        @SerializedName("goodsid")
        val goodsId: Int,
        @SerializedName("id")
        val id: Int,
        @SerializedName("is_checked")
        var isChecked: Int,
        @SerializedName("spec_name")
        val specName: String,
        @SerializedName("spec_price")
        val specPrice: String
) : Serializable
