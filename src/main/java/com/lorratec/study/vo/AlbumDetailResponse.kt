/*
 * Wraps an album detail reply: a status code and message, the album's own info, and its
 * recordings.
 */
package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName

data class AlbumDetailResponse(
    @SerializedName("code")
    val code: Int,
    @SerializedName("data")
    val data: AlbumInfo,
    @SerializedName("list")
    val list: List<AlbumRecordingItem>,
    @SerializedName("msg")
    val msg: String
)
