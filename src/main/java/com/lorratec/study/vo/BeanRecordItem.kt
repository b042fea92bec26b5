/*
 * Holds one record row that Gson fills from JSON, mapping snake_case keys such as addtime and
 * sur_integral onto camelCase properties.
 */
package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName

data class BeanRecordItem(
        @SerializedName("addtime")
        val addTime: String,
        @SerializedName("desc")
        val desc: String,
        @SerializedName("id")
        val id: Int,
        @SerializedName("integral")
        val integral: String,
        @SerializedName("sur_integral")
        val surIntegral: String
)
