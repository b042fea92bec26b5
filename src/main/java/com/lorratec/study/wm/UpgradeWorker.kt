/*
 * Downloads an install package with ApiService and returns a FileProvider uri for it. The url
 * comes from input data under "url", and the result goes out under "uri" as a string. The body is
 * copied to a fixed file in the cache's apk folder on the IO dispatcher, and the uri is built only
 * after the copy finishes.
 */
package com.lorratec.study.wm

import android.content.Context
import androidx.core.content.FileProvider
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.lorratec.study.api.ApiService
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * 下载新版本安装包，输入: url，输出: uri（安装包）
 */
@HiltWorker
class UpgradeWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val apiService: ApiService
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // When the input has no url, the work fails at once and is not retried.
        val url = inputData.getString("url") ?: return Result.failure()
        return try {
            val dir = File(applicationContext.cacheDir, "apk")
            if (!dir.exists()) dir.mkdirs()
            // The file name is fixed, so each run overwrites the package from the previous run.
            val apk = File(dir, "upgrade.apk")
            val body = apiService.downloadFile(url)
            withContext(Dispatchers.IO) {
                // Both use blocks close their streams, even when the copy throws.
                body.byteStream().use { input -> apk.outputStream().use { input.copyTo(it) } }
            }
            // 安装: UpgradeDialog opens the install screen with this uri once the app is in front,
            // as Android blocks activity starts from the background.
            val uri = FileProvider.getUriForFile(
                applicationContext,
                applicationContext.packageName + ".FileProvider",
                apk
            )
            // The uri is passed as a string because WorkManager output data holds only simple
            // types.
            Result.success(workDataOf("uri" to uri.toString()))
        } catch (e: Exception) {
            // Every exception, network errors included, ends in failure rather than retry.
            Result.failure()
        }
    }
}
