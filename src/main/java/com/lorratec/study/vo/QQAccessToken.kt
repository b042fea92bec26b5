package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName

/**
 *  Description: QQ登录后获取到的access_token实体
 */
data class QQAccessToken(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("expires_in")
    val expiresIn: String,
    val msg: String,
    val openid: String,
    @SerializedName("pay_token")
    val payToken: String,
    val pf: String,
    val pfkey: String,
    val ret: Int
)
