/*
 * Gson-parsed token reply holding access and refresh tokens, expires_in, user ids, scope, and
 * errcode/errmsg error fields.
 */
package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName

data class WxAccessToken(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("errcode") val errCode: Int,
    @SerializedName("errmsg") val errMsg: String,
    @SerializedName("expires_in") val expiresIn: Int,
    @SerializedName("openid") val openid: String,
    @SerializedName("refresh_token") val refreshToken: String,
    @SerializedName("scope") val scope: String,
    @SerializedName("unionid") val unionId: String)
