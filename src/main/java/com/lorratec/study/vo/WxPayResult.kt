/*
 * Gson-parsed payment parameters: app and partner ids, prepay id, nonce, package strings,
 * signature and a Long timestamp.
 */
package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName

data class WxPayResult(
    @SerializedName("appid") val appId: String,
    @SerializedName("noncestr") val nonceStr: String,
    @SerializedName("package") val packageValue: String,
    @SerializedName("packagestr") val packageStr: String,
    @SerializedName("partnerid") val partnerId: String,
    @SerializedName("prepayid") val prepayId: String,
    @SerializedName("sign") val sign: String,
    @SerializedName("timestamp") val timestamp: Long)
