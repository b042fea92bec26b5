package com.lorratec.study.repository

import com.lorratec.study.api.ApiException
import com.lorratec.study.api.ApiService
import com.lorratec.study.api.Body
import com.lorratec.study.api.NotificationBody
import com.lorratec.study.db.UserDao
import com.lorratec.study.vo.MyNotification
import com.lorratec.study.vo.NotificationDetail
import com.lorratec.study.vo.VideoRecord
import com.torlavia.base.vo.Resource
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Singleton
class CommonRepository constructor(private val userDao: UserDao, val apiService: ApiService) :
    BaseRepository() {
    /**
     * Each collection reruns the user lookup and the request. Emissions are Loading, then exactly
     * one ApiError, Success or Error.
     */
    fun loadMyNotifications(): Flow<Resource<List<MyNotification>>> {
        return flow {
            emit(Resource.Loading(null))
            // This lookup sits outside the try, so an exception from it reaches the collector
            // instead of becoming Resource.Error.
            val userId = userDao.getUserId()
            try {
                if (userId == null) {
                    // Code 999 marks a missing login, not a server reply.
                    emit(Resource.ApiError(999, "未登录"))
                    return@flow
                }
                val body = apiService.getMyNotifications(userId)
                if (body.isSuccessful) {
                    emit(Resource.Success(body.data))
                } else {
                    emit(Resource.Error(ApiException(body.code, body.msg)))
                }
            } catch (e: Exception) {
                emit(Resource.Error(e))
            }
        }
    }


    fun loadNotificationDetail(id: Int): Flow<Resource<NotificationDetail>> {
        return flow {
            emit(Resource.Loading(null))
            try {
                val body = apiService.getNotificationDetail(id)
                if (body.isSuccessful) {
                    // The whole response body is the success value here, not its data field.
                    emit(Resource.Success(body))
                } else {
                    emit(Resource.Error(ApiException(body.code, body.msg)))
                }
            } catch (e: Exception) {
                emit(Resource.Error(e))
            }
        }
    }

    fun loadFeedBackDetail(id: Int): Flow<Resource<MyNotification>> {
        return flow {
            emit(Resource.Loading(null))
            try {
                val body = apiService.getFeedBackDetail(id)
                if (body.isSuccessful) {
                    emit(Resource.Success(body.data))
                } else {
                    emit(Resource.Error(ApiException(body.code, body.msg)))
                }
            } catch (e: Exception) {
                emit(Resource.Error(e))
            }
        }
    }

    fun loadVideoRecords(): Flow<Resource<List<VideoRecord>>> {
        return flow {
            // With no stored user id the flow completes without emitting anything, not even
            // Loading, unlike loadMyNotifications, which reports an ApiError.
            val userId = userDao.getUserId() ?: return@flow
            emit(Resource.Loading(null))
            try {
                val body = apiService.getVideoRecords(userId)
                if (body.isSuccessful) {
                    emit(Resource.Success(body.data))
                } else {
                    emit(Resource.Error(ApiException(body.code, body.msg)))
                }
            } catch (e: Exception) {
                emit(Resource.Error(e))
            }
        }
    }

}
