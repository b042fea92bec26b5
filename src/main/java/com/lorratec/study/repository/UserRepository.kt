package com.lorratec.study.repository

import com.lorratec.study.api.ApiException
import com.lorratec.study.api.ApiService
import com.lorratec.study.db.UserDao
import com.lorratec.study.db.entity.User
import com.lorratec.study.vo.UserInfo
import com.torlavia.base.vo.Resource
import com.qiniu.android.storage.UploadManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Singleton
class UserRepository @Inject constructor(
    private val userDao: UserDao,
    private val apiService: ApiService,
    private val uploadManager: UploadManager
) : BaseRepository() {

    fun getUserInfo2(): Flow<Resource<UserInfo>> = flow {
        // Loading goes out before the Room reads and the request.
        emit(Resource.Loading())
        //Room获取用户信息,没有用户id或者没有sgn认为是未登录
        val userId = userDao.getUserId()
        val sgn = userDao.getSign()
        try {
            // Thrown inside the try so a missing id or sign reaches collectors as ApiError(9999,
            // "未登录") instead of escaping the flow.
            if (userId == null || sgn == null) throw ApiException(9999, "未登录")

            //API请求用户信息
            val response = apiService.getUserInfo(userId, sgn)
            if (response.isSuccessful) {
                val user = response.data
                //存储缓存
                val u = userDao.getUser()
                // Updates copy the cached row, so the sign passed third on insert is not listed
                // and keeps its stored value; the password is always blanked and nickname takes
                // the username.
                if (u != null) {
                    //更新
                    userDao.insert(
                        u.copy(
                            userId = user.userId,
                            username = user.username,
                            nickname = user.username,
                            thumb = user.thumb,
                            mobile = user.mobile,
                            password = "",
                            levelTime = user.levelTime,
                            levelId = user.levelId,
                            levelName = user.levelName,
                            inviteCode = user.inviteCode
                        )
                    )
                } else {
                    //插入
                    userDao.insert(
                        User(
                            user.userId,
                            user.username,
                            sgn,
                            user.username,
                            user.thumb,
                            user.mobile,
                            "",
                            user.levelTime,
                            user.levelId,
                            user.levelName,
                            user.inviteCode
                        )
                    )
                }
                // Emitted only after the cache write, so collectors see Success once Room holds
                // the user.
                emit(Resource.Success(user))
            } else {
                throw  ApiException(response.code, response.msg)
            }
        } catch (throwable: Exception) {
            // ApiException becomes ApiError with its code and message; any other exception becomes
            // Error.
            if (throwable is ApiException) {
                emit(Resource.ApiError(throwable.code, throwable.message))
            } else {
                emit(Resource.Error(throwable))
            }
        }
    }

    /**
     * Returns quietly when not logged in, and swallows request failures; it writes a fresh User
     * rather than copying the cached row.
     */
    suspend fun getUserInfo() {
        //Room获取用户信息,没有用户id或者没有sgn认为是未登录
        val userId = userDao.getUserId() ?: return
        val sgn = userDao.getSign() ?: return
        try {
            //API请求用户信息
            val response = apiService.getUserInfo(userId, sgn)
            if (response.isSuccessful) {
                val user = response.data
                //存储缓存
                userDao.insert(
                    User(
                        user.userId,
                        user.username,
                        sgn,
                        user.username,
                        user.thumb,
                        user.mobile,
                        "",
                        user.levelTime,
                        user.levelId,
                        user.levelName,
                        user.inviteCode
                    )
                )
            }
        } catch (throwable: Exception) {
        }
    }

    /**
     * Same as the public overload, but the caller supplies the id and sign instead of reading them
     * from Room.
     */
    private suspend fun getUserInfo(userId: Int, sgn: String) {
        try {
            //API请求用户信息
            val response = apiService.getUserInfo(userId, sgn)
            if (response.isSuccessful) {
                val user = response.data
                //存储缓存
                userDao.insert(
                    User(
                        user.userId,
                        user.username,
                        sgn,
                        user.username,
                        user.thumb,
                        user.mobile,
                        "",
                        user.levelTime,
                        user.levelId,
                        user.levelName,
                        user.inviteCode
                    )
                )
            }
        } catch (throwable: Exception) {
        }
    }

}
