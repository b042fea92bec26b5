/*
 * Holds a product material record parsed by Gson; unlike the image and video entries, is_give is
 * an Int and it is not a MultiItemEntity.
 */
package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName

data class MaterialProduct(
        @SerializedName("addtime")
        val addTime: String,
        @SerializedName("give_count")
        val giveCount: String,
        val id: String,
        @SerializedName("is_give")
        val isGive: Int,
        val thumb: String,
        val title: String,
        val url: String
)
