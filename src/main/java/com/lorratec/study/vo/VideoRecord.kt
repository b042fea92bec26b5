package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName

/**
 * 视频播放记录
 *
 * @property lessonId 课程id
 * @property id 记录id
 * @property playTime 播放时长
 * @property thumb 封面图
 * @property videoId 视频id
 * @property videoName 视频名字
 */
data class VideoRecord(
    @SerializedName("classid")
    val lessonId: Int,
    @SerializedName("id")
    val id: Int,
    @SerializedName("playtime")
    val playTime: Long,
    @SerializedName("thumb")
    val thumb: String,
    @SerializedName("videoid")
    val videoId: String,
    @SerializedName("videoname")
    val videoName: String
)
