/*
 * Login reply parsed by Gson: userid maps to userId, alongside code, msg and sgn.
 */
package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName

class LoginResponse(
    @SerializedName("userid") val userId: Int,
    @SerializedName("code") val code: Int,
    @SerializedName("msg") val msg: String,
    val sgn: String
)
