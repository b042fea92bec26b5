package com.lorratec.study.repository

import com.lorratec.study.api.ApiException
import com.lorratec.study.api.ApiService
import com.lorratec.study.api.Body
import com.lorratec.study.db.UserDao
import com.lorratec.study.vo.AlbumItem
import com.torlavia.base.vo.Resource
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Singleton
class CommonRepository @Inject constructor(private val userDao: UserDao, private val apiService: ApiService) :
    BaseRepository() {

    fun getAlbums(): Flow<Resource<List<AlbumItem>>> = flow {
        // Read outside the try, so a failing lookup escapes to the collector instead of becoming
        // an Error.
        val uid = userDao.getUserId()
        emit(Resource.Loading())
        try {
            if (uid == null) {
                emit(Resource.ApiError(999, "未登录"))
                return@flow
            }
            val response = apiService.getAlbums(uid)
            if (response.isSuccessful) {
                emit(Resource.Success(response.data))
            } else {
                emit(Resource.Error(ApiException(response.code, response.msg)))
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    fun createAlbum(
        thumb: String, title: String, sortId: String,
        tagIds: String, content: String
    ): Flow<Resource<Body>> = flow {
        emit(Resource.Loading())
        val uid = userDao.getUserId()
        if (uid == null) {
            // Not logged in is reported as Error with code 9999, while getAlbums emits ApiError
            // with 999.
            emit(Resource.Error(ApiException(9999, "未登录")))
            return@flow
        }
        try {
            val response = apiService.createAlbum(uid, thumb, title, sortId, tagIds, content)
            if (!response.isSuccessful) {
                throw ApiException(response.code, response.msg)
            }
            emit(Resource.Success(response))
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    fun saveRecording(
        file: File, name: String,
        albumId: Int, isDraft: Boolean, duration: Long
    ): Flow<Resource<Body>> = flow<Resource<Body>> {
        // Without a logged-in user this flow completes without emitting anything, not even
        // Loading.
        val uid = userDao.getUserId() ?: return@flow
        emit(Resource.Loading())
        try {
            val tokenBuBody = apiService.getQnToken()
            val token = tokenBuBody.data
            // The file's own name is the upload key and is also passed to saveRecording, so the
            // saved record names the uploaded file.
            val uploadedFileName = file.name
            val info = withContext(Dispatchers.IO) {
                uploadFileQiniu(file, uploadedFileName, token)
            }
            // A failed upload ends the flow here, so no recording is saved.
            if (!info.isOK) {
                emit(Resource.Error(ApiException(info.statusCode, info.`message`)))
                return@flow
            }
            // Drafts are saved with status -1, published recordings with 0
            val response =
                apiService.saveRecording(uid, name, albumId, uploadedFileName, if (isDraft) -1 else 0, duration)
            if (response.isSuccessful) {
                emit(Resource.Success(response))
            } else {
                emit(Resource.Error(ApiException(response.code, response.msg)))
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

}
