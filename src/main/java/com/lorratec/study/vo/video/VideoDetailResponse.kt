/*
 * Holds one video detail reply parsed by Gson: a status code and message, plus the course, its
 * lessons, recommended courses and comments.
 */
package com.lorratec.study.vo.video

import com.google.gson.annotations.SerializedName
import com.lorratec.study.vo.VideoClass

/**
 * Gson matches JSON keys by SerializedName, so "class_list" fills lessons and "video" fills
 * detail.
 */
data class VideoDetailResponse constructor(
        @SerializedName("code")
        val code: Int,
        @SerializedName("video")
        val detail: VideoClass,
        @SerializedName("class_list")
        val lessons: List<Lesson>,
        @SerializedName("recommend_list")
        val recommends: List<Recommend>,
        @SerializedName("comment_list")
        val comments: List<Comment>,
        @SerializedName("msg")
        val msg: String
)
