/*
 * Turns ApiService calls into cold Flows of Resource states, where each collection emits Loading
 * and then one Success or Error. Calls that act for a user first read the user id through UserDao.
 * When no id is stored, the flow versions finish without emitting anything, while setVideoProgress
 * throws instead. Failing response codes are treated differently per method: some become Error,
 * delCollection emits ApiError, and collectVideo and likeComment pass the body through unchecked.
 */
package com.lorratec.study.repository

import android.util.Log

import com.lorratec.study.api.ApiException
import com.lorratec.study.api.ApiService
import com.lorratec.study.api.Body
import com.lorratec.study.db.UserDao
import com.lorratec.study.vo.Banner
import com.lorratec.study.vo.VideoClass
import com.lorratec.study.vo.WeeklyVideoClass
import com.torlavia.base.vo.Resource

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Singleton
class CourseRepository @Inject constructor(
    private val userDao: UserDao,
    private val apiService: ApiService,
) : BaseRepository() {

    /**
     * Success carries only body.data, not the whole Body. Throwing ApiException inside the try
     * sends a bad code down the same catch as network failures.
     */
    fun getBanners(): Flow<Resource<List<Banner>>> = flow {
        emit(Resource.Loading())
        try {
            val body = apiService.getShopBanners()
            // A failing code arrives as Error, like an exception.
            if (body.isSuccessful) {
                emit(Resource.Success(body.data))
            } else
                throw ApiException(body.code, body.msg)
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    /**
     * Unlike its neighbours this is a plain suspend call returning the raw Body, so the caller
     * must check its code itself and catch the bare Exception raised when no user id is stored.
     */
    suspend fun setVideoProgress(videoId: Int, lessonId: Int, playtime: String?): Body<*> {
        val userId = getUserId()
        if (userId != null) {
            return apiService.setVideoProgress(userId, videoId, lessonId, playtime)
        } else {
            throw Exception()
        }
    }

    fun collectVideo(id: Int): Flow<Resource<Body<*>>> = flow {
        // With a null id the flow completes silently, not even emitting Loading, so a collector
        // cannot tell it apart from a flow that never ran.
        val userId = getUserId()
        if (userId != null) {
            emit(Resource.Loading())
            try {
                val body = apiService.collectVideo(userId, id)
                // Success is emitted whatever code the body holds; only thrown exceptions reach
                // Error.
                emit(Resource.Success(body))
            } catch (e: Exception) {
                emit(Resource.Error(e))
            }
        }
    }

    fun delCollection(id: Int): Flow<Resource<Body<*>>> = flow {
        emit(Resource.Loading())
        try {
            // No user id is needed here, and a failing code becomes ApiError carrying code and msg
            // rather than an Error wrapping an exception.
            val body = apiService.delCollection(id)
            if (body.isSuccessful()) {
                emit(Resource.Success(body))
            } else {
                emit(Resource.ApiError(body.code, body.msg))
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    fun shareVideoByHM(id: Int, content: String?): Flow<Resource<Body<*>>> = flow {
        val userId = getUserId()
        if (userId != null) {
            emit(Resource.Loading())
            try {
                val body = apiService.shareVideo(userId, id, content)
                // Every response body is written to the debug log before its code is checked.
                Log.d("TAG", "shareVideoByHM: $body")
                if (body.isSuccessful()) {
                    emit(Resource.Success(body))
                } else {
                    emit(Resource.Error(ApiException(body.code, body.msg)))
                }
            } catch (e: Exception) {
                emit(Resource.Error(e))
            }
        }
    }

    fun commentVideo(id: Int, content: String): Flow<Resource<Body<*>>> = flow {
        val userId = getUserId()
        if (userId != null) {
            emit(Resource.Loading())
            try {
                val body = apiService.commentVideo(userId, id, content)
                if (body.isSuccessful()) {
                    emit(Resource.Success(body))
                } else {
                    emit(Resource.Error(ApiException(body.code, body.msg)))
                }
            } catch (e: Exception) {
                emit(Resource.Error(e))
            }
        }
    }

    fun likeComment(commentId: Int): Flow<Resource<Body<*>>> = flow {
        val userId = getUserId()
        if (userId != null) {
            emit(Resource.Loading())
            try {
                val body = apiService.likeVideoComment(userId, commentId)
                // As in collectVideo, the body is not checked, so a failing code still arrives as
                // Success.
                emit(Resource.Success(body))
            } catch (e: Exception) {
                emit(Resource.Error(e))
            }
        }
    }

    fun getBigVideoClasses(): Flow<Resource<List<VideoClass>>> = flow {
        emit(Resource.Loading())
        try {
            val body = apiService.getBigVideoClasses()
            if (body.isSuccessful) {
                emit(Resource.Success(body.data))
            } else
                throw ApiException(body.code, body.msg)
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    /**
     * Same shape as getBanners, but Success holds a single WeeklyVideoClass.
     */
    fun getWeeklyVideoClass(): Flow<Resource<WeeklyVideoClass>> = flow {
        emit(Resource.Loading())
        try {
            val body = apiService.getWeeklyVideoClass()
            if (body.isSuccessful) {
                emit(Resource.Success(body.data))
            } else
                throw ApiException(body.code, body.msg)
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    /**
     * The nullable result is what chooses between the silent and the throwing no-user paths above.
     */
    private suspend fun getUserId() = userDao.getUserId()
}
