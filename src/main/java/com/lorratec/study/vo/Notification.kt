/*
 * Carries one notification summary decoded from JSON by Gson; thumb is the only property declared
 * nullable, so readers must handle null.
 */
package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName

data class Notification(
        @SerializedName("addtime")
        val addtime: String,
        @SerializedName("desc")
        val desc: String,
        @SerializedName("id")
        val id: Int,
        @SerializedName("thumb")
        val thumb: String?,
        @SerializedName("title")
        val title: String
)
