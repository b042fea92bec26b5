package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName

/**
 * 微信个人信息
 */
data class WxUserInfo constructor(
        @SerializedName("city")
        val city: String,
        @SerializedName("country")
        val country: String,
        @SerializedName("errcode")
        val errCode: Int,
        @SerializedName("errmsg")
        val errMsg: String,
        @SerializedName("headimgurl")
        val headImgUrl: String,
        @SerializedName("nickname")
        val nickname: String,
        @SerializedName("openid")
        val openid: String,
        @SerializedName("privilege")
        val privilege: List<String>,
        @SerializedName("province")
        val province: String,
        @SerializedName("sex")
        val sex: Int,
        @SerializedName("unionid")
        val unionId: String

)
