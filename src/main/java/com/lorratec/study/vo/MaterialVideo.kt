/*
 * Holds one video material entry parsed from JSON by Gson, with snake_case keys mapped through
 * SerializedName.
 */
package com.lorratec.study.vo

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

data class MaterialVideo(
        @SerializedName("addtime")
        val addTime: String,
        val content: String,
        @SerializedName("give_count")
        val giveCount: String,
        val id: String,
        @SerializedName("is_give")
        val isGive: String,
        val thumb: String,
        @SerializedName("tutorname")
        val tutorName: String,
        @SerializedName("tutorthumb")
        val tutorThumb: String,
        val url: String
) : MultiItemEntity {

    /**
     * Type 0 separates video rows from MaterialImage's type 1 in a multi-item list; declared val,
     * so it cannot be reassigned.
     */
    override val itemType = 0
}
