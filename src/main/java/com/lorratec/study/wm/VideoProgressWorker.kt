/*
 * Uploads the watch position of one video to CourseRepository. The ids and playtime come from
 * input data. An IOException asks WorkManager to retry. A non-zero response code or any other
 * exception ends the work as failed.
 */
package com.lorratec.study.wm

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.lorratec.study.repository.CourseRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.io.IOException

/**
 * 上传视频观看进度，输入: videoId, lessonId, playtime
 */
@HiltWorker
class VideoProgressWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val courseRepository: CourseRepository
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // A missing videoId or lessonId reads as 0, and a missing playtime is passed on as null.
        val videoId = inputData.getInt("videoId", 0)
        val lessonId = inputData.getInt("lessonId", 0)
        val playtime = inputData.getString("playtime")
        return try {
            val body = courseRepository.setVideoProgress(videoId, lessonId, playtime)
            // Only code 0 counts as success. Any other code fails without a retry.
            if (body.code == 0) Result.success() else Result.failure()
        } catch (e: IOException) {
            // This catch must stay before the Exception catch, or network errors would be turned
            // into failures instead of retries.
            Result.retry()
        } catch (e: Exception) {
            Result.failure()
        }
    }
}
