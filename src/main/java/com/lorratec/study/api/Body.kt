/*
 * Gson reply envelope that reads the payload from whichever of several JSON keys is present, along
 * with code and msg.
 */
package com.lorratec.study.api

import com.google.gson.annotations.SerializedName

class Body<T>(
    @SerializedName(value = "list", alternate = ["data", "user", "orderinfo", "thumb", "group", "members"]) val data: T,
    @SerializedName("code") val code: Int,
    @SerializedName("msg") val msg: String
) {
    fun isSuccessful() = code == 0
    /**
     * Same check as isSuccessful(). The JvmName stops this getter from clashing with that
     * function's JVM signature.
     */
    val isSuccessful: Boolean @JvmName("isSuccessfulValue") get() = code == 0
}
