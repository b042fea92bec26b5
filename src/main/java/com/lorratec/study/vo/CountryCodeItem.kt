/*
 * Holds one country-code entry read by Gson, with every field kept as a string.
 */
package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName

data class CountryCodeItem(
    @SerializedName("code") val code: String,
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("thumb") val thumb: String
)
