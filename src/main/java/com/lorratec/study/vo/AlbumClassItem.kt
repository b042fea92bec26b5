/*
 * Carries one album entry decoded from JSON, with each property bound to its JSON key by
 * SerializedName.
 */
package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName

/**
 * The property lectureName is filled from the JSON key username, so Kotlin code must use
 * lectureName.
 */
data class AlbumClassItem(
    @SerializedName("albumid")
    val albumid: Int,
    @SerializedName("count")
    val count: Int,
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("thumb")
    val thumb: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("is_fees")
    val isFees: Int,
    @SerializedName("username")
    val lectureName: String
)
