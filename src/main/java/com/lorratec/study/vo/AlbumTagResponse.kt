/*
 * Gson model of a tag response holding a status code, a message and two separate lists of
 * id-and-name tags.
 */
package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName

data class AlbumTagResponse(
    @SerializedName("code") val code: Int,
    @SerializedName("list_a") val listA: List<TagItem>,
    @SerializedName("list_b") val listB: List<TagItem>,
    @SerializedName("msg") val msg: String
) {
    data class TagItem(
        val id: Int,
        val name: String
    )
}
