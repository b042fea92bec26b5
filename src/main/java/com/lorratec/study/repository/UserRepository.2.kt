package com.lorratec.study.repository

import com.lorratec.study.api.ApiException
import com.lorratec.study.api.ApiService
import com.lorratec.study.api.Body
import com.lorratec.study.db.UserDao
import com.lorratec.study.db.entity.User
import com.lorratec.study.vo.LoginResponse
import com.lorratec.study.vo.UserInfo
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

    fun saveUserIdToDb(userId: Int, sgn: String): Flow<Resource<UserInfo>> {
        return flow {
            emit(Resource.Loading(null))
            try {
                val userInfoResponse = apiService.getUserInfo(userId, sgn)
                if (userInfoResponse.isSuccessful) {
                    // A null or non-UserInfo payload makes this cast throw, and the catch below
                    // turns that into Resource.Error.
                    val userInfo = userInfoResponse.data as UserInfo
                    // The row is written before Success is emitted, so a failed insert yields
                    // Error instead of Success.
                    userDao.insert(
                        User(
                            userId = userInfo.userId,
                            username = userInfo.username,
                            sgn = sgn,
                            nickname = userInfo.username,
                            thumb = userInfo.thumb,
                            mobile = userInfo.mobile,
                            birthday = "",
                            levelTime = userInfo.levelTime,
                            levelId = userInfo.levelId,
                            levelName = userInfo.levelName,
                            inviteCode = userInfo.inviteCode
                        )
                    )
                    emit(Resource.Success(userInfoResponse.data))
                } else {
                    // Thrown inside the try so that it reaches the same catch and is emitted as
                    // Resource.Error.
                    throw ApiException(userInfoResponse.code, userInfoResponse.msg)
                }
            } catch (e: Exception) {
                emit(Resource.Error(e))
            }
        }
    }

    fun getUser(): Flow<User?> {
        return userDao.findUser()
    }

    suspend fun getUser2(): User? {
        return userDao.getUser()
    }

    fun isRegister(mobile: String): Flow<Resource<Body>> {
        return flow {
            emit(Resource.Loading(null))
            try {
                val response = apiService.isRegister(mobile)
                // The response is wrapped as Success without checking its code, so callers must
                // inspect the Body.
                emit(Resource.Success(response))
            } catch (e: Exception) {
                emit(Resource.Error(e))
            }
        }
    }

    fun reg(
        mobile: String,
        code: String,
        password: String,
        inviteCode: String
    ): Flow<Resource<LoginResponse>> {
        return flow {
            emit(Resource.Loading(null))
            try {
                val response = apiService.reg(mobile, code, password, inviteCode)
                // Only code 0 counts as success here.
                if (response.code == 0) {
                    // Success is emitted only after both calls return; if either throws, the
                    // caller gets Error even though the server accepted the registration.
                    getUserInfo(response.userId, response.sgn)
                    getRongToken()
                    emit(Resource.Success(response))
                } else {
                    emit(Resource.Error(ApiException(response.code, response.msg)))
                }
            } catch (e: Exception) {
                emit(Resource.Error(e))
            }
        }
    }

}
