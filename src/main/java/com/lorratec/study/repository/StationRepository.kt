/*
 * Wraps ApiService calls for the station screens into cold Flows of Resource states, so nothing
 * hits the network until a collector subscribes, and every new collection repeats the request.
 * Each function first emits Loading(null), then one terminal state: Success, ApiError with the
 * server code and message, or Error wrapping a caught exception. Which failure shape a caller sees
 * differs per function, since some emit ApiError directly and others throw ApiException so it
 * lands in Error. User-scoped calls read the id from UserDao inside the flow before calling the
 * API.
 */
package com.lorratec.study.repository

import com.lorratec.study.api.ApiException
import com.lorratec.study.api.ApiService
import com.lorratec.study.api.Body
import com.lorratec.study.db.UserDao
import com.lorratec.study.vo.AlbumClassDetail
import com.lorratec.study.vo.AlbumClassItem
import com.lorratec.study.vo.AlbumDetailResponse
import com.lorratec.study.vo.Banner
import com.lorratec.study.vo.RecordingItem
import com.lorratec.study.vo.SortItem
import com.torlavia.base.vo.Resource
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Singleton
class StationRepository @Inject constructor(
    private val userDao: UserDao,
    private val apiService: ApiService,
) : BaseRepository() {

    private val loading = Resource.Loading(null)
    /**
     * A non-success response is emitted as ApiError with the server's code and message, while
     * network or parsing exceptions become Error.
     */
    fun getAlbumDetail(id: String): Flow<Resource<AlbumClassDetail.AlbumDetail>> = flow {
        emit(Resource.Loading(null))
        try {
            val resp = apiService.getAlbumClassDetail(id)
            if (resp.isSuccessful()) {
                emit(Resource.Success(resp.data))
            } else {
                emit(Resource.ApiError(resp.code, resp.msg))
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    fun getBanners(): Flow<Resource<List<Banner>>> = flow {
        emit(Resource.Loading(null))
        try {
            val resp = apiService.getStationBanners()
            if (resp.isSuccessful) {
                emit(Resource.Success(resp.data))
            } else {
                emit(Resource.ApiError(resp.code, resp.msg))
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    fun getSorts(): Flow<Resource<List<SortItem>>> = flow {
        emit(Resource.Loading(null))
        try {
            // The failure branch throws ApiException inside the try, so the catch below turns it
            // into Error(ApiException), never ApiError; collectors read the code from the
            // exception.
            val resp = apiService.getStationSorts()
            if (resp.isSuccessful) {
                emit(Resource.Success(resp.data))
            } else
                throw ApiException(resp.code, resp.msg)
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    fun getLikeAlbumClasses(): Flow<Resource<List<AlbumClassItem>>> = flow {
        emit(Resource.Loading(null))
        try {
            val resp = apiService.getLikeAlbumClasses()
            if (resp.isSuccessful) {
                emit(Resource.Success(resp.data))
            } else {
                emit(Resource.ApiError(resp.code, resp.msg))
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }


    fun getAlbumClasses(sortId: Int): Flow<Resource<List<AlbumClassItem>>> = flow {
        emit(Resource.Loading(null))
        try {
            // sortId is passed straight to the API, and a failed response surfaces as Error, as in
            // getSorts.
            val resp = apiService.getAlbumClasses(sortId)
            if (resp.isSuccessful) {
                emit(Resource.Success(resp.data))
            } else
                throw ApiException(resp.code, resp.msg)
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }


    fun getRecordingListByUser(status: Int): Flow<Resource<List<RecordingItem>>> = flow {
        emit(Resource.Loading(null))
        // Read before the try, so an exception from the DAO reaches the collector instead of being
        // emitted as Error.
        val userId = userDao.getUserId()
        try {
            // A null id throws ApiException with code 9999, which the catch turns into Error
            // before any request is made.
            val id = userId ?: throw ApiException(9999, "未登录")
            val resp = apiService.getRecordingList(id, status)
            if (resp.isSuccessful) {
                emit(Resource.Success(resp.data))
            } else
                throw ApiException(resp.code, resp.msg)
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    fun delRecording(id: Int): Flow<Resource<Any>> = flow {
        emit(Resource.Loading(null))
        try {
            val resp = apiService.delRecording(id)
            if (resp.isSuccessful) {
                // Success carries the whole response object rather than its data, hence the Any
                // type.
                emit(Resource.Success(resp))
            } else {
                emit(Resource.ApiError(resp.code, resp.msg))
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }


    fun getAlbumDetailByUser(albumId: Int): Flow<Resource<AlbumDetailResponse>> = flow {
        emit(Resource.Loading(null))
        val userId = userDao.getUserId()
        try {
            val id = userId ?: throw ApiException(9999, "未登录")
            val resp = apiService.getAlbumDetail(id, albumId)
            // Success is decided by code == 0 here, and the full response is emitted, not a data
            // field.
            if (resp.code == 0) {
                emit(Resource.Success(resp))
            } else
                throw ApiException(resp.code, resp.msg)
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    /**
     * The suspend modifier does not run the body early; the work still starts only when the
     * returned flow is collected.
     */
    suspend fun setRecordingCount(id: Int): Flow<Resource<Body<*>>> = flow {
        emit(Resource.Loading(null))
        val userId = userDao.getUserId()
        // Unlike the other user-scoped calls, a missing user emits ApiError with code 999 and ends
        // the flow, so no Error state follows.
        if (userId == null) {
            emit(Resource.ApiError(999, message = "未登录"))
            return@flow
        }

        try {
            val resp = apiService.setRecordingCount(userId, id)
            if (resp.isSuccessful) {
                emit(Resource.Success(resp))
            } else
                emit(Resource.ApiError(resp.code, resp.msg))
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }
}
