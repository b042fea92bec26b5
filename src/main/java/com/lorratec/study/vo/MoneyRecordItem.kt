/*
 * Holds one money record from JSON; money is kept as a String, and only id is numeric.
 */
package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName

data class MoneyRecordItem(
        @SerializedName("addtime")
        val addTime: String,
        val desc: String,
        val id: Int,
        val money: String
)
