/*
 * Gson-parsed withdrawal reply: status code, message, account list, and minimum-cash and money
 * amounts kept as strings.
 */
package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName

data class WithdrawInfoResponse(

        @SerializedName("code") val code: Int,
        @SerializedName("list") val list: List<WithdrawAccountItem>,
        @SerializedName("min_cash") val minCash: String,
        @SerializedName("money") val money: String,
        @SerializedName("msg") val msg: String)
