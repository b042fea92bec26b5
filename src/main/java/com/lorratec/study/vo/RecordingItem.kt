/*
 * Gson maps each recording from JSON here; url has no SerializedName, so it binds to the key with
 * its own name.
 */
package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName

/**
 * 录音列表
 */
data class RecordingItem(
    @SerializedName("addtime")
    val addTime: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String, // 文件名
    @SerializedName("thumb")
    val thumb: String, // 封面照片
    @SerializedName("time")
    val time: String,
    @SerializedName("title")
    val title: String, // 标题
    val url: String // 播放链接
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var isPlaying: Boolean = false // 是否在播放
}
