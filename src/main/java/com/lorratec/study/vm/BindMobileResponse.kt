/*
 * Gson-mapped reply holding a result code, message, user id and sgn value.
 */
package com.lorratec.study.vm

import com.google.gson.annotations.SerializedName

data class BindMobileResponse(
    @SerializedName("code") val code: Int,
    @SerializedName("msg") val msg: String,
    @SerializedName("userid") val userId: Int,
    val sgn: String,
)
