/*
 * Gson model of the server's reply to a lottery request.
 */
package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName

class LotteryResult(
    @SerializedName("res") val res: String,
    @SerializedName("code") val code: Int,
    @SerializedName("msg") val msg: String,
    @SerializedName("id") val id: String
) {

    /**
     * Success means code is exactly 0; any other code counts as failure.
     */
    fun isSuccessful(): Boolean {
        return code == 0
    }

}
