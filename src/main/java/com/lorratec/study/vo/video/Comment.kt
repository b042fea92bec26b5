package com.lorratec.study.vo.video

import com.google.gson.annotations.SerializedName

/**
 * 课程评论列表
 */
data class Comment constructor(
        @SerializedName("addtime")
        val addtime: String,
        @SerializedName("content")
        val content: String,
        @SerializedName("give_count")
        val giveCount: String,
        @SerializedName("id")
        val id: Int,
        @SerializedName("is_give")
        val isGive: String,
        @SerializedName("thumb")
        val thumb: String,
        @SerializedName("username")
        val username: String
)
