package com.lorratec.study.vo.video

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 课程列表
 */
data class Lesson constructor(
        @SerializedName("class_name")
        val className: String,
        @SerializedName("class_time")
        val classTime: String,
        @SerializedName("class_url")
        val classUrl: String,
        val playtime: String?,
        @SerializedName("id")
        val id: Int,
        /**
         * 是否在播放
         */
        var isPlay: Boolean,

        /**
         *课程观看进度
         */
        var progress: Double

) : Serializable
