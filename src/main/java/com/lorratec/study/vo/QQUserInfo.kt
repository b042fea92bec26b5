/*
 * Holds a user profile parsed from JSON by Gson, with each SerializedName mapping a snake_case key
 * such as figureurl_qq_1 onto a camelCase property. No logic lives here; callers only read the
 * fields after deserialization.
 */
package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName

/**
 * Only genderType, isLost and ret are Int, so their JSON values must be numeric; every other
 * field, the vip flags and level included, is read as String. Gson sets fields reflectively, so an
 * absent key can leave a non-null property holding null.
 */
data class QQUserInfo(
    @SerializedName("city")
    val city: String,
    @SerializedName("constellation")
    val constellation: String,
    @SerializedName("figureurl")
    val figureurl: String,
    @SerializedName("figureurl_1")
    val figureurl1: String,
    @SerializedName("figureurl_2")
    val figureurl2: String,
    @SerializedName("figureurl_qq")
    val figureurlQq: String,
    @SerializedName("figureurl_qq_1")
    val figureurlQq1: String,
    @SerializedName("figureurl_qq_2")
    val figureurlQq2: String,
    @SerializedName("figureurl_type")
    val figureurlType: String,
    @SerializedName("gender")
    val gender: String,
    @SerializedName("gender_type")
    val genderType: Int,
    @SerializedName("is_lost")
    val isLost: Int,
    @SerializedName("is_yellow_vip")
    val isYellowVip: String,
    @SerializedName("is_yellow_year_vip")
    val isYellowYearVip: String,
    @SerializedName("level")
    val level: String,
    @SerializedName("msg")
    val msg: String,
    @SerializedName("nickname")
    val nickname: String,
    @SerializedName("province")
    val province: String,
    @SerializedName("ret")
    val ret: Int,
    @SerializedName("vip")
    val vip: String,
    @SerializedName("year")
    val year: String,
    @SerializedName("yellow_vip_level")
    val yellowVipLevel: String
)
