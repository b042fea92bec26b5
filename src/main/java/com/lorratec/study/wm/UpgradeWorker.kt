package com.lorratec.study.wm

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.lorratec.study.api.ApiService
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * 下载新版本安装包并打开安装界面，输入: url
 */
@HiltWorker
class UpgradeWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val apiService: ApiService
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val url = inputData.getString("url") ?: return Result.failure()
        return try {
            val dir = File(applicationContext.cacheDir, "apk")
            if (!dir.exists()) dir.mkdirs()
            val apk = File(dir, "upgrade.apk")
            val body = apiService.downloadFile(url)
            withContext(Dispatchers.IO) {
                body.byteStream().use { input -> apk.outputStream().use { input.copyTo(it) } }
            }
            // 安装
            val uri = FileProvider.getUriForFile(
                applicationContext,
                applicationContext.packageName + ".FileProvider",
                apk
            )
            val intent = Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            applicationContext.startActivity(intent)
            Result.success()
        } catch (e: Exception) {
            Result.failure()
        }
    }
}
