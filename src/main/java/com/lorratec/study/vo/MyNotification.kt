/*
 * Holds one user notification record decoded by Gson; the JSON keys addtime and userid map to the
 * camel-case properties addTime and userId.
 */
package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName

data class MyNotification(
        @SerializedName("addtime")
        val addTime: String,
        val id: Int,
        val type: Int,
        val content: String,
        val mobile: String,
        val contact: String,
        val status: Int,
        val reply: String,
        @SerializedName("userid")
        val userId: Int
)
