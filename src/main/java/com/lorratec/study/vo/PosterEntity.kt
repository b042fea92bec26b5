package com.lorratec.study.vo

/**
 * 海报参数实体
 */
data class PosterEntity(
    val bgImg: String,
    val qrCodeImg: String,
    val username: String,
    val content: String
)
