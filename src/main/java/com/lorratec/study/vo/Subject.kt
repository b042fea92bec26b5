/*
 * Holds one subject that Gson reads from the id, name and thumb JSON keys.
 */
package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName

data class Subject @JvmOverloads constructor(
        @SerializedName("id") val id: Int,
        @SerializedName("name") val name: String,
        @SerializedName("thumb") val thumb: String,
)
