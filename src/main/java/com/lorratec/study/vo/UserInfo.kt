/*
 * Holds a user's account record as Gson parses it from JSON. Each SerializedName maps a server key
 * onto the Kotlin property name, for example "eff_count" onto memberCount, while money and
 * integral have no annotation, so Gson reads the keys "money" and "integral". Membership and
 * whether a payment password exists are derived from the parsed fields, not stored.
 */
package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName
import com.lorratec.study.utils.TextUtil
import java.io.Serializable

//用户信息
data class UserInfo(
    @SerializedName("first_leader")
    val firstLeader: String,
    @SerializedName("first_user")
    val firstUser: String,
    @SerializedName("invite_code")
    val inviteCode: String,
    @SerializedName("level_id")
    val levelId: String,
    @SerializedName("level_name")
    val levelName: String,
    @SerializedName("level_name2")
    val levelName2: String,
    @SerializedName("level_time")
    val levelTime: String,
    @SerializedName("mobile")
    val mobile: String,
    @SerializedName("regtime")
    val regTime: String,
    @SerializedName("thumb")
    val thumb: String?,
    @SerializedName("userid")
    val userId: Int,
    @SerializedName("username")
    val username: String,
    @SerializedName("share_img")
    val shareImgUrl: String,
    @SerializedName("share_url")
    val shareUrl: String,
    @SerializedName("eff_count")
    val memberCount: String,
    @SerializedName("quoat")
    val quoat: Int,
    @SerializedName("sur_quoat")
    val surQouat: Int,
    @SerializedName("paypwd")
    val payPwd: String?,
    @SerializedName("bankcard")
    val bankCard: String?,
    //可提现的余额
    val money: String,
    //融豆
    val integral: String,
    @SerializedName("vip1_img")
    val qrCode99ImgUrl: String,
    @SerializedName("vip2_img")
    val qrCode365ImgUrl: String,
    // 全部下级
    @SerializedName("add_count")
    val addCount: String,
    // 累计收益
    @SerializedName("reward_money")
    val rewardMoney: String,
) : Serializable {
    //是否为会员
    fun isVip(): Boolean {
        // Any Exception thrown while checking levelTime, such as one from a malformed date, is
        // caught and turned into false, so the caller never sees it.
        return try {
            // Comparing with true means only an explicit true result counts as a member; false, or
            // null if the helper can return it, both give false.
            TextUtil.isAfterNow(levelTime) == true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * A null payPwd and an empty string both read as having no payment password; any non-empty
     * value counts as set.
     */
    val hasPayPwd: Boolean
        get() = !payPwd.isNullOrEmpty()
}
