/*
 * Gson fills these four strings, each SerializedName tying a JSON key such as bank_account to its
 * property.
 */
package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName

data class RechargeInfo(
    @SerializedName("bank_account")
    val bankAccount: String,
    @SerializedName("bank_name")
    val bankName: String,
    @SerializedName("bank_open")
    val bankOpen: String,
    @SerializedName("name")
    val name: String
)
