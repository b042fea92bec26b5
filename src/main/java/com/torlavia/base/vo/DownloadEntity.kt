/*
 * Holds the state of one file download: loading with progress, success with the file, or error
 * with the exception.
 */
package com.torlavia.base.vo

/**
 * 单个文件的下载状态：进度（0~1）、完成后的文件、失败原因
 */
sealed class DownloadEntity<out T> {

    /**
     * Loading and Error use Nothing, so they fit any DownloadEntity<T>.
     */
    data class Loading(val progress: Double) : DownloadEntity<Nothing>()

    data class Success<out T>(val file: T) : DownloadEntity<T>()

    data class Error(val exception: Exception) : DownloadEntity<Nothing>()
}
