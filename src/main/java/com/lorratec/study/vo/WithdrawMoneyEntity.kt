/*
 * Gson-parsed pair of cash amounts, kept as strings under snake_case JSON keys.
 */
package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName

data class WithdrawMoneyEntity(
        @SerializedName("cash_load_money") val cashLoadMoney: String,
        @SerializedName("cash_money") val cashMoney: String)
