package com.lorratec.study.repository

import com.lorratec.study.api.ApiException
import com.lorratec.study.api.ApiService
import com.lorratec.study.api.Body
import com.lorratec.study.db.UserDao
import com.lorratec.study.vo.SignLog
import com.torlavia.base.vo.Resource
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Singleton
class UserRepository @Inject constructor(
    private val userDao: UserDao,
    private val apiService: ApiService
) : BaseRepository() {

    /**
     * 获取签到记录
     */
    fun getSignLog(): Flow<Resource<List<SignLog>>> = flow {
        // Loading is always emitted first, before the user lookup.
        emit(Resource.Loading(null))
        // getUserId runs outside the try, so a failure here reaches the collector as a thrown
        // exception instead of a Resource.Error.
        val userId = userDao.getUserId()
        try {
            if (userId != null) {
                val response = apiService.getSignLog(userId)
                // Only code 0 counts as success. Any other code is rethrown as ApiException so it
                // is reported through the same Error path below.
                if (response.code == 0) {
                    emit(Resource.Success(response.data))
                } else {
                    throw ApiException(response.code, response.msg)
                }
            } else {
                // A missing user id is reported as code 9999, which callers receive inside
                // Resource.Error just like a server error.
                throw ApiException(9999, "未登录")
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    /**
     * 获取视频课程订单号
     */
    fun getVideoClassOrderSn(id: Int,payType: Int?=null): Flow<Resource<String>> = flow {
        emit(Resource.Loading(null))
        val userId = userDao.getUserId()
        try {
            if (userId != null) {
                val response = apiService.getVideoClassOrderSn(userId, id,payType)
                if (response.code == 0) {
                    emit(Resource.Success(response.orderSn))
                }else {
                    throw ApiException(response.code, response.msg)
                }
            } else {
                throw ApiException(9999, "未登录")
            }

        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    /**
     * 发送时间轴
     */
    fun sendTimeline(
        type:Int=1,
        content:String,
        videoUrl: String?,
        thumb: List<String>?
    ): Flow<Resource<Body>> = flow {
        emit(Resource.Loading(null))
        val userId = userDao.getUserId()
        try {
            if (userId != null) {
                val response = apiService.sendTimeLine(userId, type, content, videoUrl, thumb)
                if (response.code == 0) {
                    // The whole response body is emitted, not a single field.
                    emit(Resource.Success(response))
                }else{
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
