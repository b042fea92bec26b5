/*
 * Serves the study material lists (videos, banners, images, products, cases, classes) and like
 * actions as cold flows of Resource states. Every method except getBanners first reads the stored
 * user id through getUserId, and that id is passed to each ApiService call. Nothing runs until a
 * flow is collected, and each collection repeats the lookup and the request. The list fetches emit
 * Loading and then either Success with the response data or Error. The like calls emit the whole
 * response Body as Success without checking it.
 */
package com.lorratec.study.repository

import com.lorratec.study.api.ApiService
import com.lorratec.study.api.ApiException
import com.lorratec.study.api.Body
import com.lorratec.study.db.UserDao
import com.lorratec.study.vo.Banner
import com.lorratec.study.vo.MaterialCase
import com.lorratec.study.vo.MaterialImage
import com.lorratec.study.vo.MaterialProduct
import com.lorratec.study.vo.MaterialVideo
import com.lorratec.study.vo.VideoClass
import com.torlavia.base.vo.Resource

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Singleton
class MaterialRepository @Inject constructor(
    private val userDao: UserDao,
    private val apiService: ApiService,
) : BaseRepository() {

    fun getVideos(): Flow<Resource<List<MaterialVideo>>> = flow {
        // If no user id is stored, the flow completes without emitting anything, not even Loading.
        // A collector waiting for a state gets none.
        val userId = getUserId() ?: return@flow
        emit(Resource.Loading(null))

        try {
            val body = apiService.getMaterialVideo(userId)
            if (body.isSuccessful) {
                emit(Resource.Success(body.data))
            } else
                throw ApiException(body.code, body.msg)
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    /**
     * The banner request takes no user id, so this flow always emits Loading followed by exactly
     * one Success or Error.
     */
    fun getBanners(): Flow<Resource<List<Banner>>> = flow {
        emit(Resource.Loading(null))

        try {
            val body = apiService.getMaterialBanners()
            if (body.isSuccessful) {
                emit(Resource.Success(body.data))
            } else
                throw ApiException(body.code, body.msg)
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    fun getImages(): Flow<Resource<List<MaterialImage>>> = flow {
        val userId = getUserId() ?: return@flow
        emit(Resource.Loading(null))

        try {
            val body = apiService.getMaterialImage(userId)
            if (body.isSuccessful) {
                emit(Resource.Success(body.data))
            } else
                throw ApiException(body.code, body.msg)
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    fun getProducts(): Flow<Resource<List<MaterialProduct>>> = flow {
        val userId = getUserId() ?: return@flow
        emit(Resource.Loading(null))

        try {
            val body = apiService.getMaterialProduct(userId)
            if (body.isSuccessful) {
                emit(Resource.Success(body.data))
            } else
                throw ApiException(body.code, body.msg)
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    fun getCases(): Flow<Resource<List<MaterialCase>>> = flow {
        val userId = getUserId() ?: return@flow
        emit(Resource.Loading(null))

        try {
            val body = apiService.getMaterialCase(userId)
            if (body.isSuccessful) {
                emit(Resource.Success(body.data))
            } else
                throw ApiException(body.code, body.msg)
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    fun getClasses(): Flow<Resource<List<VideoClass>>> = flow {
        val userId = getUserId() ?: return@flow
        emit(Resource.Loading(null))

        try {
            val body = apiService.getMaterialClass(userId)
            if (body.isSuccessful) {
                emit(Resource.Success(body.data))
            } else
                throw ApiException(body.code, body.msg)
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    /**
     * Success here only means the request returned a Body. isSuccessful is not checked, so a
     * server-side failure still arrives as Success, and the collector must read the body's code
     * and msg itself. Only thrown exceptions become Error.
     */
    fun likeVideo(id: String): Flow<Resource<Body<*>>> = flow {
        val userId = getUserId() ?: return@flow
        emit(Resource.Loading(null))

        try {
            val body = apiService.likeMaterialVideo(userId, id)
            emit(Resource.Success(body))
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    fun likeImage(id: String): Flow<Resource<Body<*>>> = flow {
        val userId = getUserId() ?: return@flow
        emit(Resource.Loading(null))

        try {
            val body = apiService.likeMaterialImage(userId, id)
            emit(Resource.Success(body))
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    fun likeProduct(id: String): Flow<Resource<Body<*>>> = flow {
        val userId = getUserId() ?: return@flow
        emit(Resource.Loading(null))

        try {
            val body = apiService.likeMaterialProduct(userId, id)
            emit(Resource.Success(body))
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    fun likeCase(id: String): Flow<Resource<Body<*>>> = flow {
        val userId = getUserId() ?: return@flow
        emit(Resource.Loading(null))

        try {
            val body = apiService.likeMaterialCase(userId, id)
            emit(Resource.Success(body))
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    /**
     * Suspends on the DAO read. It is called inside each flow builder, so the id is read at
     * collection time rather than when the flow is created.
     */
    suspend fun getUserId() = userDao.getUserId()
}
