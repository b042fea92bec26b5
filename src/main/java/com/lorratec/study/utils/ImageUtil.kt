/*
 * Writes a bitmap into the app's picture folder and asks the media scanner to index it; any
 * exception is logged and turns into a null result.
 */
package com.lorratec.study.utils

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import java.io.File

object ImageUtil {

    /**
     * 保存图片到相册目录，并通知媒体库扫描
     *
     * @return 保存后的文件路径，失败返回 null
     */
    fun savePicture(context: Context, bitmap: Bitmap, fileName: String): String? {
        val file = File(FileUtil.getImageDir(), fileName)
        // The extension decides the format, case-insensitively: "a.PNG" is written as PNG, and
        // anything else, such as "a.webp", is written as JPEG.
        val format = if (fileName.endsWith(".png", true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        return try {
            file.outputStream().use { bitmap.compress(format, 100, it) }
            MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), null, null)
            file.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
