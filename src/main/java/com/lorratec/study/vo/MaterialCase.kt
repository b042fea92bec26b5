/*
 * Gson model of one material case item that can sit in a BaseRecyclerViewAdapterHelper multi-type
 * list, because it implements MultiItemEntity and its itemType picks the row layout.
 */
package com.lorratec.study.vo

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

data class MaterialCase(
    @SerializedName("addtime") val addTime: String,
    @SerializedName("content") val content: String,
    @SerializedName("give_count") val giveCount: String,
    @SerializedName("id") val id: String,
    @SerializedName("is_give") val isGive: Int,
    @SerializedName("mult") val multi: List<String>,
    @SerializedName("multimage") val multiImage: String,
    @SerializedName("thumb") val thumb: String,
    @SerializedName("tutorid") val tutorId: String,
    @SerializedName("tutorname") val tutorName: String,
    @SerializedName("tutorthumb") val tutorThumb: String,
    @SerializedName("type") val type: Int,
    @SerializedName("url") val url: String
) : MultiItemEntity {
    /**
     * Maps type 2 to view type 0 and every other type, including 1 and unknown values, to view
     * type 1; for example, type 5 gives 1.
     */
    override val itemType: Int get() {
        return when (type) {
            1 -> 1
            2 -> 0
            else -> 1
        }
    }
}
