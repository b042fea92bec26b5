/*
 * Gson model of a response that holds a status code, a message, one album's details and a list of
 * recording items.
 */
package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName

data class AlbumClassDetail(
    val code: Int,
    val data: AlbumDetail,
    val list: List<RecordingItem>,
    val msg: String
) {
    /**
     * Only code 0 counts as success; any other value, such as 1, returns false.
     */
    fun isSuccessful() = code == 0

    /**
     * Without SerializedName annotations, Gson's default naming requires these property names to
     * match the JSON keys exactly.
     */
    data class AlbumDetail(
        val desc: String,
        val id: String,
        val thumb: String,
        val title: String
    )

    /**
     * Every field, count and is_fees included, is a String, so numeric use needs parsing first.
     */
    data class RecordingItem(
        @SerializedName("albumid")
        val albumId: String,
        @SerializedName("count")
        val count: String,
        @SerializedName("id")
        val id: String,
        @SerializedName("is_fees")
        val isFees: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("thumb")
        val thumb: String,
        @SerializedName("title")
        val title: String,
        @SerializedName("url")
        val url: String,
        @SerializedName("userid")
        val userId: String,
        @SerializedName("username")
        val username: String
    )
}
