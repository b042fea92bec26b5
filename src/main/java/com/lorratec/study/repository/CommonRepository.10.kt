package com.lorratec.study.repository

import com.lorratec.study.api.ApiException
import com.lorratec.study.api.ApiService
import com.lorratec.study.db.UserDao
import com.lorratec.study.vo.PosterEntity
import com.torlavia.base.vo.DownloadEntity
import com.torlavia.base.vo.Resource
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

//单例，数据仓库，用來獲取數據，可通過網络、数据库、文件等
@Singleton
class CommonRepository @Inject constructor(
    private val userDao: UserDao,
    private val apiService: ApiService
) : BaseRepository() {
    /**
     * Emits Loading first, then exactly one Success or Error.
     */
    fun getInviteThumb(): Flow<Resource<String>> = flow {
        emit(Resource.Loading(null))
        try {
            val response = apiService.getInviteThumb()
            if (response.isSuccessful()) {
                emit(Resource.Success(response.data))
            } else {
                // Turns a non-success response into an exception so it is emitted as Error by the
                // catch below.
                throw ApiException(response.code, response.msg)
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    fun downloadFiles(urls: List<String>): Flow<ArrayList<DownloadEntity<File>>> = flow(downloadFilesBlock(urls, this))

    fun get99Poster(): Flow<Resource<List<PosterEntity>>> = flow {
        emit(Resource.Loading(null))
        // Reading the login state is not covered by the error handling below
        val userId = userDao.getUserId()
        val sign = userDao.getSign()
        try {
            // A missing user id or sign ends in Error with no network call made.
            if (userId != null && sign != null) {
                val res1 = apiService.get99Posters()
                val res2 = apiService.getUserInfo(userId, sign)
                if (res1.isSuccessful() && res2.isSuccessful()) {
                    val userInfo = res2.data
                    // Every poster shares the same user's 99 QR image, username and fixed slogan;
                    // only the thumb differs per poster.
                    emit(Resource.Success(res1.data.map { PosterEntity(it.thumb, userInfo.qrCode99ImgUrl, userInfo.username, "学习必成长，创富就分享。") }))
                } else {
                    // Either response failing lands here, and the error always carries res1's code
                    // and message.
                    throw ApiException(res1.code, res1.msg)
                }
            } else {
                throw ApiException(9999, "未登录")
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    fun get365Poster(): Flow<Resource<List<PosterEntity>>> = flow {
        emit(Resource.Loading(null))
        // Reading the login state is not covered by the error handling below
        val userId = userDao.getUserId()
        val sign = userDao.getSign()
        try {
            if (userId != null && sign != null) {
                val res1 = apiService.get365Posters()
                val res2 = apiService.getUserInfo(userId, sign)
                if (res1.isSuccessful() && res2.isSuccessful()) {
                    val userInfo = res2.data
                    // Same as get99Poster but uses the 365 QR image.
                    emit(Resource.Success(res1.data.map { PosterEntity(it.thumb, userInfo.qrCode365ImgUrl, userInfo.username, "学习必成长，创富就分享。") }))
                } else {
                    throw ApiException(res1.code, res1.msg)
                }
            } else {
                throw ApiException(9999, "未登录")
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }
}
