package com.lorratec.study.repository

import android.util.Log
import com.lorratec.study.api.ApiException
import com.lorratec.study.api.ApiService
import com.lorratec.study.utils.FileUtil
import com.torlavia.base.vo.DownloadEntity
import com.qiniu.android.storage.UploadManager
import com.qiniu.android.storage.UploadOptions
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject
import kotlinx.coroutines.flow.flow

class CommonRepository @Inject constructor(
		private val apiService: ApiService,
		private val uploadManager: UploadManager
) : BaseRepository() {

	/**
	 * Downloads each URL into the image directory, emitting the per-file state list after every change.
	 */
	fun downloadFiles(urls: List<String>) = flow {
		val progress = ArrayList<DownloadEntity<File>>()
		for (i in urls.indices) progress.add(DownloadEntity.Loading(0.0))
		emit(progress)
		for (i in urls.indices) {
			val file =
					File(
							FileUtil.getImageDir(),
							urls[i].substring(urls[i].lastIndexOf('/'))
					)
			val response = apiService.downloadFile(urls[i])
			try {
				if (!file.exists()) {
					Log.d("CommonRepository", "downloadFiles: ${file.path}")
					file.createNewFile()
				}
				if (file.length() != response.contentLength()) {
					val inputStream = response.byteStream()
					val fileOutputStream = FileOutputStream(file)

					val buffer = ByteArray(1024)
					var length = 0
					var total = 0
					while (inputStream.read(buffer).also { length = it } != -1) {
						fileOutputStream.write(buffer, 0, length)
						total += length
						progress[i] =
								DownloadEntity.Loading(total.toDouble() / response.contentLength())
						emit(progress)
					}
					progress[i] = DownloadEntity.Success(file)
					emit(progress)
				} else throw ApiException(9998, "文件已存在")
			} catch (e: Exception) {
				progress[i] = DownloadEntity.Error(e)
				emit(progress)
			}
		}
	}

	private fun uploadResponse(
			file: File,
			key: String,
			qnToken: String
	) = uploadManager.syncPut(file, key, qnToken, UploadOptions.defaultOptions())
}
