package com.lorratec.study.api

import com.google.gson.annotations.SerializedName
import com.lorratec.study.vo.SortItem
import com.lorratec.study.vo.VideoClass

/**
 * 一级，二级分类
 */
data class SortBody(
    @SerializedName("list") val data: List<VideoClass>,
    @SerializedName("video_column") val parent: SortItem,
    @SerializedName("parent_column_list") val items: List<SortItem>,
    @SerializedName("code") val code: Int,
    @SerializedName("msg") val msg: String
)
