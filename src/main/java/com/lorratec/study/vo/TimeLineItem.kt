/*
 * Describes one timeline entry that Gson reads from snake_case keys, and serves as a multi-type
 * list item whose view type is the entry's type field.
 */
package com.lorratec.study.vo

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

data class TimeLineItem(
    @SerializedName("addtime")
    val addTime: String,
    @SerializedName("content")
    val content: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("thumb")
    val thumb: List<String>?,
    @SerializedName("type")
    val type: Int,
    @SerializedName("url")
    val url: String,
    @SerializedName("user_name")
    val userName: String,
    @SerializedName("user_thumb")
    val userThumb: String,
    @SerializedName("video_name")
    val videoName: String,
    @SerializedName("video_thumb")
    val videoThumb: String,
    @SerializedName("videoid")
    val videoId: String
): MultiItemEntity {
    override val itemType: Int
        get() = type
}
