package com.lorratec.study.repository

import androidx.lifecycle.LiveData
import com.lorratec.study.api.ApiException
import com.lorratec.study.api.ApiService
import com.lorratec.study.api.NetworkResourceWithSort
import com.lorratec.study.api.SortBody
import com.lorratec.study.db.UserDao
import com.lorratec.study.vo.BannerItem
import com.lorratec.study.vo.VideoCollection
import com.lorratec.study.vo.video.VideoDetailResponse
import com.torlavia.base.api.ApiResponse
import com.torlavia.base.vo.Resource
import com.torlavia.base.vo.Resource1
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Every flow here is cold, so each new collector sends the request again and gets a fresh Loading
 * first.
 */
@Singleton
class CommonRepository @Inject constructor(
    private val userDao: UserDao,
    internal val apiService: ApiService
) : BaseRepository() {

    fun loadVideoCollections(): Flow<Resource<List<VideoCollection>>> = flow {
        // Without a stored user nothing is emitted
        val uid = userDao.getUserId() ?: return@flow
        // Loading is emitted only once a user id exists, so collectors with no user see no
        // emission at all.
        emit(Resource.Loading(null))
        try {
            val apiResponse = apiService.getVideoCollections(uid)
            if (apiResponse.isSuccessful) {
                emit(Resource.Success(apiResponse.data))
            } else {
                emit(Resource.Error(ApiException(apiResponse.code, apiResponse.msg)))
            }
        } catch (e: Exception) {
            // Request or parsing failures become a Resource.Error item rather than ending the flow
            // with an exception.
            emit(Resource.Error(e))
        }
    }

    fun loadSortDetails2(id: String): Flow<Resource<SortBody>> = flow {
        emit(Resource.Loading(null))
        try {
            val apiResponse = apiService.getSortDetails2(id)
            // This response is itself the payload, so success is judged by code 0 and the whole
            // object is emitted.
            if (apiResponse.code == 0) {
                emit(Resource.Success(apiResponse))
            } else {
                emit(Resource.Error(ApiException(apiResponse.code, apiResponse.msg)))
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    fun loadSortDetails(id: String): LiveData<Resource1<SortBody>> {
        return object : NetworkResourceWithSort<SortBody>() {
            override fun createCall(): LiveData<ApiResponse<SortBody>> {
                return apiService.getSortDetails(id)
            }
        }.asLiveData()
    }

    fun loadVideoDetail(id: String): Flow<Resource<VideoDetailResponse>> = flow {
        emit(Resource.Loading(null))
        // Unlike loadVideoCollections, a missing user id does not stop the request, and errors
        // from this read are not turned into Resource.Error.
        val uid = userDao.getUserId()
        try {
            val apiResponse = apiService.getVideoDetail(uid, id)
            if (apiResponse.code == 0) {
                emit(Resource.Success(apiResponse))
            } else {
                emit(Resource.Error(ApiException(apiResponse.code, apiResponse.msg)))
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    fun getHomeBanners2(): Flow<Resource<List<BannerItem>>> = flow {
        emit(Resource.Loading(null))
        try {
            val apiResponse = apiService.getHomeBanners()
            if (apiResponse.isSuccessful) {
                emit(Resource.Success(apiResponse.data))
            } else {
                emit(Resource.Error(ApiException(apiResponse.code, apiResponse.msg)))
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }
}
