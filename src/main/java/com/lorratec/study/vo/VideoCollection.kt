package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName

/**
 * 收藏的课程
 *
 * @property className 课程名
 * @property classTime 课程时长
 * @property lessonId 课程id
 * @property id 收藏数据id
 * @property thumb 封面图
 * @property videoId 视频id
 */
data class VideoCollection(
    @SerializedName("class_name")
    val className: String,
    @SerializedName("class_time")
    val classTime: String,
    @SerializedName("classid")
    val lessonId: Int,
    @SerializedName("id")
    val id: Int,
    @SerializedName("thumb")
    val thumb: String,
    @SerializedName("videoid")
    val videoId: Int
)
