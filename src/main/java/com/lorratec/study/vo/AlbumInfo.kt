/*
 * Holds an album header decoded from JSON, mapping the keys id, thumb, title and desc to
 * album-prefixed property names.
 */
package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName

data class AlbumInfo(
    @SerializedName("id")
    val albumId: Int,
    @SerializedName("thumb")
    val albumThumb: String,
    @SerializedName("title")
    val albumName: String,
    @SerializedName("desc")
    val albumDesc: String
)
