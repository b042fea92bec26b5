package com.lorratec.study.repository

import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import coil.Coil
import coil.request.ImageRequest
import com.lorratec.study.HMApplication
import com.lorratec.study.api.ApiException
import com.lorratec.study.api.ApiService
import com.lorratec.study.vo.LecturerDetailResponse
import com.lorratec.study.vo.LecturerItem
import com.lorratec.study.vo.TurntableItem
import com.torlavia.base.vo.Resource
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Singleton
class CommonRepository @Inject constructor(
    internal val apiService: ApiService
) : BaseRepository() {

    fun getLecturers(): Flow<Resource<List<LecturerItem>>> = flow {
        emit(Resource.Loading())
        try {
            val data = apiService.getLecturers()
            // A failure code is thrown as ApiException so the catch below emits it as Error, after
            // Loading.
            when {
                data.isSuccessful() -> emit(Resource.Success(data.data))
                else -> throw ApiException(data.code, data.msg)
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    fun getLecturerDetail(id: Int): Flow<Resource<LecturerDetailResponse>> = flow {
        emit(Resource.Loading())
        try {
            val data = apiService.getLecturerDetail(id)
            when {
                // This emits the whole response, not its data field.
                data.isSuccessful() -> emit(Resource.Success(data))
                else -> throw ApiException(data.code, data.msg)
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    fun getTurntableItems(): Flow<Resource<List<TurntableItem>>> = flow {
        emit(Resource.Loading())
        try {
            val data = apiService.getTurntableItems()
            when {
                data.isSuccessful() -> {
                    data.data.run {
                        // Split the wheel into equal slices, the first one centred on 0 degrees
                        val angle = 360F / size
                        // Offsetting by half a slice lets the slices tile onward from there. With
                        // 4 items the angle is 90, giving -45..45, 45..135, 135..225 and 225..315.
                        // An empty list gives an infinite angle, but the loop never runs.
                        var start = -angle / 2
                        forEach {
                            it.minAngle = start
                            it.maxAngle = start + angle
                            // start advances before the image check, so items without an image
                            // still keep the slices contiguous.
                            start += angle
                            if (it.img.isNullOrEmpty()) return@forEach
                            val loader = Coil.imageLoader(HMApplication.context)
                            val request: ImageRequest =
                                ImageRequest.Builder(HMApplication.context)
                                    .data("http://api.example/" + it.img)
                                    .size(72).build()
                            // execute suspends, so images load one at a time and Success is
                            // emitted only after all of them. A load with no drawable leaves
                            // bitmap null instead of failing the list.
                            val result: Drawable? = loader.execute(request).drawable
                            it.bitmap = result?.toBitmap()
                        }
                    }
                    emit(Resource.Success(data.data))
                }
                else -> throw ApiException(data.code, data.msg)
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    fun getTurntableBg(): Flow<Resource<String?>> = flow {
        emit(Resource.Loading())
        try {
            val data = apiService.getTurntableBg()
            when {
                data.isSuccessful() -> emit(Resource.Success(data.data))
                else -> throw ApiException(data.code, data.msg)
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    companion object
}
