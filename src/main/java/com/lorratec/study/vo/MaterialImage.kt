/*
 * Holds one image material entry parsed from JSON by Gson, where annotated fields map lowercase or
 * snake_case keys and the rest match property names.
 */
package com.lorratec.study.vo

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

data class MaterialImage(
        @SerializedName("addtime")
        val addTime: String,
        val content: String,
        @SerializedName("give_count")
        val giveCount: String,
        val id: String,
        @SerializedName("is_give")
        val isGive: String,
        @SerializedName("mult")
        val multi: List<String>,
        @SerializedName("multimage")
        val multiImage: String,
        @SerializedName("tutorid")
        val tutorId: String,
        @SerializedName("tutorname")
        val tutorName: String,
        @SerializedName("tutorthumb")
        val tutorThumb: String
) : MultiItemEntity {

    /**
     * Type 1 separates image rows from MaterialVideo's type 0 in a multi-item list; declared var,
     * so it can be reassigned.
     */
    override var itemType = 1
}
