/*
 * Describes one recording in an album detail reply, and repeats the album's id, thumbnail and
 * title next to the recording's own fields.
 */
package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName

/**
 * Only status lacks SerializedName, so Gson binds it to a JSON key of that same name.
 */
data class AlbumRecordingItem(
    @SerializedName("id")
    val recordingId: Int,
    @SerializedName("name")
    val recordingName: String,
    @SerializedName("count")
    val playCount: Long,
    @SerializedName("is_fees")
    val isFees: Int,
    @SerializedName("url")
    val recordingUrl: String,
    @SerializedName("albumid")
    val albumId: Int,
    @SerializedName("thumb")
    val albumThumb: String,
    @SerializedName("title")
    val albumName : String,
    @SerializedName("userid")
    val userId: String,
    @SerializedName("username")
    val username: String,
    val status: Int
)
