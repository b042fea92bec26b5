package com.lorratec.study.adapter

import android.net.Uri

/**
 * 播放列表中的一项；playbackRes 为播放状态图标，0 表示不显示
 */
data class MediaItemData(
    val mediaId: String,
    val title: String,
    val subtitle: String,
    val albumArtUri: Uri,
    val browsable: Boolean,
    var playbackRes: Int
)
