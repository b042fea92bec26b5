/*
 * Builds app file locations and converts file paths, content Uris and bitmaps to Base64 text. Each
 * directory getter creates its folder on first use. Helpers without a Context parameter read
 * through HMApplication.context. Copies of picked content go to the cache audio folder, which
 * clearAllCache empties along with the rest of the cache.
 */
package com.lorratec.study.utils

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.OpenableColumns
import android.util.Base64
import com.lorratec.study.HMApplication
import java.io.ByteArrayOutputStream
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object FileUtil {

    /**
     * 以当前时间生成文件名（不含后缀）
     */
    fun getFileName(): String = SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.getDefault()).format(Date())

    // 部分调用处以属性方式读取，JVM 上改名避免与 getFileName() 冲突
    val fileName: String
        /**
         * Gives a new timestamp on every read, so two reads in the same millisecond give the same
         * name.
         */
        @JvmName("fileNameProperty") get() = getFileName()

    /**
     * 图片保存目录（下载、保存到相册）
     */
    fun getImageDir(): File {
        val context = HMApplication.context
        // The external pictures directory can be null when shared storage is unavailable; then an
        // internal pictures folder is used instead.
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: File(context.filesDir, "pictures")
        if (!dir.exists()) dir.mkdirs()
        return dir
    }

    /**
     * 图片缓存目录（拍照、裁剪），FileProvider 需配置 cache-path
     */
    fun getImageCacheDir(context: Context): File {
        val dir = File(context.cacheDir, "images")
        if (!dir.exists()) dir.mkdirs()
        return dir
    }

    /**
     * 录音文件路径: files/voice/文件名.wav
     */
    fun getWavFileAbsolutePath(fileName: String): String {
        val dir = File(HMApplication.context.filesDir, "voice")
        if (!dir.exists()) dir.mkdirs()
        return File(dir, "$fileName.wav").absolutePath
    }

    fun filePathToBase64(path: String?): String {
        if (path.isNullOrEmpty()) return ""
        // NO_WRAP keeps the output on one line; a null or empty path returns an empty string
        // without reading.
        return Base64.encodeToString(File(path).readBytes(), Base64.NO_WRAP)
    }

    fun uriToBase64(uri: Uri): String {
        // A Uri the resolver cannot open yields an empty string.
        val bytes = HMApplication.context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: return ""
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }

    fun bitmapToBase64(bmp: Bitmap): String {
        val out = ByteArrayOutputStream()
        // JPEG has no alpha channel, so transparent areas are not kept.
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, out)
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }

    /**
     * 清除缓存
     */
    fun clearAllCache(context: Context) {
        // Only the entries inside each cache folder are deleted; the folders themselves stay.
        context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
        context.externalCacheDir?.listFiles()?.forEach { it.deleteRecursively() }
    }

    /**
     * 由选择文件返回的 Uri 得到本地路径；content 类型复制到缓存目录后返回其路径
     */
    fun getFilePathByUri(context: Context, uri: Uri): String? {
        // File Uris and Uris with no scheme already name a local path and are returned as they
        // are.
        if (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        var name: String? = null
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            // Only the last path segment is kept, and "." or ".." is rejected, so the copy stays
            // inside the audio folder; a missing or rejected name falls back to a timestamp.
            if (it.moveToFirst()) name = it.getString(0)?.substringAfterLast('/')?.takeIf { n -> n.isNotEmpty() && n != "." && n != ".." }
        }
        val dir = File(context.cacheDir, "audio")
        if (!dir.exists()) dir.mkdirs()
        val file = File(dir, name ?: getFileName())
        val input = context.contentResolver.openInputStream(uri) ?: return null
        // An existing file with the same name is overwritten.
        input.use { i -> file.outputStream().use { i.copyTo(it) } }
        return file.absolutePath
    }
}
