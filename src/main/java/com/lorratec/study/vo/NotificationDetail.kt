/*
 * Wraps a notification-detail API response: status code, message, the Detail body and a string
 * list read from JSON key mult.
 */
package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName

data class NotificationDetail constructor(
        val code: Int,
        val data: Detail,
        @SerializedName("mult")
        val list: List<String>,
        val msg: String
) {
    /**
     * Success means code is exactly 0, and any other value counts as failure.
     */
    fun isSuccessful(): Boolean {
        return code == 0
    }


    data class Detail constructor(
            val desc: String,
            val id: String,
            val thumb: String,
            val title: String,
            @SerializedName("addtime")
            val addTime: String
    )

}
