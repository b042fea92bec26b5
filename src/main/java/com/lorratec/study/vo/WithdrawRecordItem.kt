/*
 * One Gson-parsed withdrawal record; addTime is numeric, while amounts and status stay strings.
 */
package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName

data class WithdrawRecordItem(
        @SerializedName("account") val account: String,
        @SerializedName("actlamtreceived") val actlamtreceived: String?,
        @SerializedName("addtime") val addTime: Long,
        @SerializedName("deductionfee") val deductionFee: String?,
        @SerializedName("id") val id: String,
        @SerializedName("money") val money: String,
        @SerializedName("status") val status: String,
        @SerializedName("type") val type: String)
