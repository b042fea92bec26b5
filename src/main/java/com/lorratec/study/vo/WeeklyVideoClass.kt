package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName

/**
 * 周精选课程
 *
 * @property desc 描述
 * @property id id
 * @property lecturerName 讲师名字
 * @property name 课程名字
 * @property thumb 封面图
 * @property watchCount 观看人数
 */
data class WeeklyVideoClass(
    @SerializedName("desc")
    val desc: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("lecturername")
    val lecturerName: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("thumb")
    val thumb: String,
    @SerializedName("watch_count")
    val watchCount: String
)
