/*
 * Holds one sign record, whose addtime key is kept as a string.
 */
package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName

data class SignLog(
    @SerializedName("addtime") val addtime: String,
)
