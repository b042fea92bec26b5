/*
 * One goods spec option read from JSON, with its price as text, and Serializable so it can go
 * through Java serialization.
 */
package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GoodsSpec(
    @SerializedName("id")
    val id: Int,
    @SerializedName("spec_img")
    val specImg: String,
    @SerializedName("spec_name")
    val specName: String,
    @SerializedName("spec_price")
    val specPrice: String) : Serializable
