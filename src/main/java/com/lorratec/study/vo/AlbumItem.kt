/*
 * Holds a minimal album summary decoded from JSON: just its id, thumbnail and title.
 */
package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName

data class AlbumItem(
    @SerializedName("id")
    val id: Int,
    @SerializedName("thumb")
    val thumb: String,
    @SerializedName("title")
    val title: String
)
