package com.lorratec.study.repository

import android.util.Log
import com.google.gson.Gson
import com.lorratec.study.api.ApiException
import com.lorratec.study.api.ApiService
import com.lorratec.study.api.Body
import com.lorratec.study.db.UserDao
import com.lorratec.study.db.entity.User
import com.lorratec.study.vo.UserIdEntity
import com.torlavia.base.vo.Resource
import com.qiniu.android.http.ResponseInfo
import com.qiniu.android.storage.UploadManager
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

@Singleton
class UserRepository @Inject constructor(private val userDao: UserDao,
                                         private val apiService: ApiService) : BaseRepository() {

    /**
     * Cold flow: every collect reads the user id, uploads the file and posts again. It emits
     * Loading, then one Success or Error.
     */
    fun sendTimeline(file: File, content: String): Flow<Resource<Body<Int>>> {
        return flow {
            // 判断是否登录
            val userId = userDao.getUserId()
            emit(Resource.Loading(null))
            try {
                if (userId != null) {
                    // 获取qnToken
                    val qnTokenResponse = apiService.getQnToken()
                    val qnToken = qnTokenResponse.data
                    val key = file.name
                    // 上传文件到七牛云
                    val responseInfo: ResponseInfo = withContext(Dispatchers.IO) {
                        // syncPut blocks the calling thread, hence the IO dispatcher. The file
                        // name is both the storage key and the key sent with the post.
                        UploadManager().syncPut(file, key, qnToken, null)
                    }
                    if (responseInfo.isOK) {
                        // 发送消息
                        val response = apiService.sendTimeLine(userId, 2, content, key, null)
                        if (response.isSuccessful) {
                            emit(Resource.Success(response))
                        } else {
                            emit(Resource.Error(ApiException(response.code, response.msg)))
                        }
                    } else {
                        emit(Resource.Error(ApiException(responseInfo.statusCode, responseInfo.message)))
                    }
                    // Logged after either upload outcome, but skipped when an exception was
                    // thrown.
                    Log.d("CommonRepository", "uploadRecording: ${Gson().toJson(responseInfo)}")
                } else {
                    // Thrown into the catch below, so a missing login becomes Resource.Error with
                    // code 9999.
                    throw ApiException(9999, "未登录")
                }
            } catch (e: Exception) {
                Log.e("CommonRepository", "uploadRecording: ${e.message}", e)
                emit(Resource.Error(e))
            }
        }
    }

    suspend fun saveUser(user: User) {
        userDao.insert(user)
    }

    fun getRongToken(): Flow<Resource<String?>> {
        return flow {
            emit(Resource.Loading(null))
            val userId = userDao.getUserId()
            try {
                if (userId != null) {
                    val response = apiService.getRongToken(userId)
                    // Success here is judged by code 0, not by isSuccessful.
                    if (response.code == 0) {
                        emit(Resource.Success(response.token))
                    } else {
                        throw ApiException(response.code, response.msg)
                    }
                } else {
                    throw ApiException(9999, "未登录")
                }
            } catch (e: Exception) {
                emit(Resource.Error(e))
            }
        }
    }

    fun getUserInfoByMobile(mobile: String): Flow<Resource<UserIdEntity?>> {
        return flow {
            emit(Resource.Loading(null))
            try {
                val response = apiService.getUserIdByMobile(mobile)
                if (response.isSuccessful) {
                    emit(Resource.Success(response.data))
                } else {
                    throw ApiException(response.code, response.msg)
                }
            } catch (e: Exception) {
                emit(Resource.Error(e))
            }
        }
    }

}
