/*
 * Room entity for the video_cache table, recording one lesson video's download progress, local
 * cache path and lesson details, keyed by id.
 */
package com.lorratec.study.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "video_cache")
data class VideoCache(
    @PrimaryKey
    val id: Int,
    val downloadProgress: Int,
    val lessonCachePath: String,
    val lessonDuration: Int,
    val lessonId: Int,
    val lessonTitle: String,
    val lessonUrl: String,
    val videoId: Int,
    val videoName: String,
    val userId: Int
)
