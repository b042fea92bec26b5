package com.lorratec.study.audioplayer.media.extensions

import android.net.Uri

/**
 * 字符串转 Uri，null 时为 Uri.EMPTY
 */
fun String?.toUri(): Uri = this?.let { Uri.parse(it) } ?: Uri.EMPTY
