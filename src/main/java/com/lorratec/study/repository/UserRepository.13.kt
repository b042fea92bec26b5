package com.lorratec.study.repository

import com.lorratec.study.api.ApiException
import com.lorratec.study.api.ApiService
import com.lorratec.study.api.Body
import com.lorratec.study.db.UserDao
import com.lorratec.study.vo.TimeLineItem
import com.torlavia.base.vo.Resource
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Singleton
class UserRepository @Inject constructor(
    private val userDao: UserDao,
    val apiService: ApiService
) : BaseRepository() {

    /**
     * Loading is always emitted first, and nothing runs until the flow is collected.
     */
    suspend fun getTimeLinesByUserId(): Flow<Resource<List<TimeLineItem>>> = flow {
        emit(Resource.Loading(null))
        // This lookup sits outside the try, so a DAO failure propagates to the collector instead
        // of being emitted as Resource.Error.
        val userId = userDao.getUserId()
        try {
            // The lambda throws before requireNotNull can build its own exception, so a missing
            // user id surfaces as ApiException and the catch below emits it as Resource.Error.
            requireNotNull(userId) { throw ApiException(9999, "未登录") }
            val body = apiService.getTimeLinesByUserId(userId)
            // A failed response is thrown and caught, so it ends as Resource.Error here rather
            // than Resource.ApiError as in the methods below.
            check(body.isSuccessful) { throw ApiException(body.code, body.msg) }
            emit(Resource.Success(body.data))
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    suspend fun setRegistrationId(registrationId: String): Flow<Resource<Body>> = flow {
        emit(Resource.Loading(null))
        // With no stored user id the API is never called; the fallback emits ApiError instead.
        userDao.getUserId()?.let { userId ->
            try {
                val body = apiService.setRegistrationId(userId, registrationId)
                if (body.isSuccessful) {
                    emit(Resource.Success(body))
                } else {
                    emit(Resource.ApiError(body.code, body.msg))
                }
            } catch (e: Exception) {
                emit(Resource.Error(e))
            }
        } ?: kotlin.run {
            emit(Resource.ApiError(999, "未登录"))
        }
    }

    suspend fun editPassword(
        oldPassword: String,
        newPassword: String
    ): Flow<Resource<Body>> = flow {
        emit(Resource.Loading(null))
        userDao.getUserId()?.let { userId ->
            try {
                val body = apiService.editPwd(userId, oldPassword, newPassword)
                if (body.isSuccessful) {
                    emit(Resource.Success(body))
                } else {
                    emit(Resource.ApiError(body.code, body.msg))
                }
            } catch (e: Exception) {
                emit(Resource.Error(e))
            }
        } ?: kotlin.run {
            emit(Resource.ApiError(999, "未登录"))
        }
    }

    suspend fun forgetPassword(
        mobile: String,
        password: String,
        code: String
    ): Flow<Resource<Body>> = flow {
        emit(Resource.Loading(null))
        try {
            val body = apiService.forgetPwd(mobile, password, code)
            if (body.isSuccessful) {
                emit(Resource.Success(body))
            } else {
                emit(Resource.ApiError(body.code, body.msg))
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

}
