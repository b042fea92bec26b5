/*
 * Uploads a local file to Qiniu cloud storage under the given key, authorised by the upload token.
 */
package com.lorratec.study.repository

import com.qiniu.android.http.ResponseInfo
import com.qiniu.android.storage.UploadOptions

import java.io.File

import kotlinx.coroutines.CoroutineScope

/**
 * 上传到七牛云的过程
 */
private class SendTimelineUploadResponse constructor(
    private val repository: UserRepository,
    private val file: File,
    private val key: String,
    private val qnToken: String
) {

    /**
     * syncPut is Qiniu's blocking upload, so this call holds the calling thread until the response
     * returns; the null argument passes no upload options.
     */
    suspend operator fun invoke(scope: CoroutineScope): ResponseInfo {
        // 直接上传
        return repository.uploadManager.syncPut(file, key, qnToken, null)
    }
}
