/*
 * Gson model of an app configuration response holding keys, policy text, contact details, image
 * URLs and a download URL. Two fields stay private and are read only through methods that turn
 * their raw values into an Int and a Boolean.
 */
package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName

data class AppConfigEntity(
    @SerializedName("access_key") val accessKey: String,
    @SerializedName("agree") val agree: String,
    @SerializedName("app_adv") val appAdv: String,
    @SerializedName("app_adv_id") val appAdvId: String,
    @SerializedName("appid") val appId : String,
    @SerializedName("appsecret") val appSecret : String,
    @SerializedName("policy") val policy: String,
    @SerializedName("secret_key") val secretKey: String,
    @SerializedName("ad_code") private val versionCode: String,
    @SerializedName("ad_url") val apkDownloadUrl: String,
    @SerializedName("nav_img") val navImg: String,
    @SerializedName("isshow") private val isShow: Int,
    @SerializedName("ab_website") val website: String,
    @SerializedName("ab_wechat") val wechat: String,
    @SerializedName("ab_kf") val telephone: String,
    @SerializedName("ab_enter") val enter: String,
    @SerializedName("videotime") val videoTime: Int,
    @SerializedName("set_img") val settleImgUrl : String
) {
    /**
     * Parses the "ad_code" string, so a non-numeric value such as "abc" gives 1 instead of
     * throwing.
     */
    fun getVersionCode(): Int {
        return try {
            Integer.parseInt(versionCode)
        } catch (e: Exception) {
            1
        }
    }
    /**
     * True only when "isshow" is exactly 1, so 0 or 2 gives false.
     */
    fun isShowMainActivity(): Boolean {
        return isShow==1
    }
}
