package com.lorratec.study.vo.video

import com.google.gson.annotations.SerializedName

/**
 * 推荐课程列表
 */
data class Recommend constructor(
        @SerializedName("class_count")
        val classCount: String,
        @SerializedName("id")
        val id: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("thumb")
        val thumb: String,
        @SerializedName("watch_count")
        val watchCount: String
)
