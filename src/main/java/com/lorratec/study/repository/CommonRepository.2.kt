package com.lorratec.study.repository

import androidx.lifecycle.LiveData
import com.lorratec.study.api.ApiException
import com.lorratec.study.api.ApiService
import com.lorratec.study.api.Body
import com.lorratec.study.api.NetworkResource
import com.lorratec.study.db.BadgeDao
import com.lorratec.study.db.UserDao
import com.lorratec.study.vo.Notification
import com.lorratec.study.vo.SortItem
import com.lorratec.study.vo.SortParent
import com.lorratec.study.vo.Subject
import com.lorratec.study.vo.VideoClass
import com.torlavia.base.api.ApiResponse
import com.torlavia.base.vo.Resource
import com.qiniu.android.storage.UploadManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Singleton
class CommonRepository @Inject constructor(
    private val userDao: UserDao, internal val apiService: ApiService,
    internal val uploadManager: UploadManager,
    private val badgeDao: BadgeDao
) :
    BaseRepository() {

    companion object {
        const val TAG = "CommonRepository"
    }


    /**
     * Any exception, or a body that is not successful, ends this flow after Loading with no
     * further value, so collectors never see an error state.
     */
    fun requestHomeSorts(): Flow<Resource<List<SortItem>>> {
        return flow {
            emit(Resource.Loading())
            try {
                val body = apiService.getHomeSorts()
                if (body.isSuccessful) {
                    emit(Resource.Success(body.data))
                }
            } catch (e: Exception) {
            }
        }
    }

    fun loadSortList() = object : NetworkResource<List<SortParent>>() {
        override fun createCall(): LiveData<ApiResponse<Body<List<SortParent>>>> =
            apiService.getSortList()
    }.asLiveData()

    fun loadFreeVideoList() = object : NetworkResource<List<VideoClass>>() {
        override fun createCall(): LiveData<ApiResponse<Body<List<VideoClass>>>> =
            apiService.loadFreeVideoList()
    }.asLiveData()


    /**
     * There is no try block here, so exceptions from the call reach the collector instead of
     * becoming a Resource.
     */
    fun getFreeVideoList(): Flow<Resource<List<VideoClass>>> {
        return flow {
            emit(Resource.Loading())
            val response = apiService.getFreeVideoList()
            if (response.isSuccessful) {
                emit(Resource.Success(response.data))
            } else {
                // A failed body becomes ApiError carrying the server's own code and message.
                emit(Resource.ApiError(response.code, response.msg))
            }
        }
    }

    fun loadGainVideoList() = object : NetworkResource<List<VideoClass>>() {
        override fun createCall(): LiveData<ApiResponse<Body<List<VideoClass>>>> =
            apiService.getGainVideoList()
    }.asLiveData()

    fun loadGuessVideoList() = object : NetworkResource<List<VideoClass>>() {
        override fun createCall(): LiveData<ApiResponse<Body<List<VideoClass>>>> =
            apiService.getGuessVideoList()
    }.asLiveData()

    fun loadHomeSubjectList() = object : NetworkResource<List<Subject>>() {
        override fun createCall(): LiveData<ApiResponse<Body<List<Subject>>>> =
            apiService.getHomeSubjectList()
    }.asLiveData()

    fun loadSubjectList() = object : NetworkResource<List<Subject>>() {
        override fun createCall(): LiveData<ApiResponse<Body<List<Subject>>>> =
            apiService.getSubjectList()
    }.asLiveData()

    fun loadNotifications(): Flow<Resource<List<Notification>>> {
        return flow {
            emit(Resource.Loading())
            // The user id is read outside the try, so a failure in this lookup reaches the
            // collector rather than becoming Resource.Error.
            val userId = userDao.getUserId()
            try {
                if (userId == null) {
                    // With no stored user id, no request is made and the fixed code 999 marks the
                    // not-logged-in case.
                    emit(Resource.ApiError(999, "未登录"))
                } else {
                    val body = apiService.getNotifications(userId)
                    if (body.isSuccessful) {
                        emit(Resource.Success(body.data))
                    } else {
                        // Unlike getFreeVideoList, a failed body here is wrapped as Resource.Error
                        // holding an ApiException, not as ApiError.
                        emit(Resource.Error(ApiException(body.code, body.msg)))
                    }
                }
            } catch (e: Exception) {
                emit(Resource.Error(e))
            }
        }

    }

}
