/*
 * Carries an identity check result that Gson fills from JSON: real name, ID card number, two thumb
 * fields and an integer status.
 */
package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName

data class CheckAuthEntity(
        @SerializedName("back_thumb")
    val backThumb: String,
        @SerializedName("idcard")
    val idCard: String,
        @SerializedName("just_thumb")
    val justThumb: String,
        @SerializedName("realname")
    val realName: String,
        @SerializedName("status")
    val status: Int
)
