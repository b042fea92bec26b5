/*
 * Same reply envelope as Body, with an extra count field. Gson fills count from a JSON key named
 * count, since it has no SerializedName.
 */
package com.lorratec.study.api

import com.google.gson.annotations.SerializedName

class NotificationBody<T>(
    @SerializedName(value = "list", alternate = ["data", "user", "orderinfo", "thumb", "group", "members"]) val data: T,
    @SerializedName("code") val code: Int,
    @SerializedName("msg") val msg: String,
    val count: Int
) {
    fun isSuccessful() = code == 0
    val isSuccessful: Boolean @JvmName("isSuccessfulValue") get() = code == 0
}
