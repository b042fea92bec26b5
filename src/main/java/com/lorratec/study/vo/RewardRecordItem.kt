package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName

/**
 * 打赏记录
 */
data class RewardRecordItem(
    val id: Int,
    val desc: String,
    val money: String,
    @SerializedName("addtime")
    val addTime: String
)
