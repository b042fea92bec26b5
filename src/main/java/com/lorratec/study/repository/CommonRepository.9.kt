package com.lorratec.study.repository

import android.util.Log
import com.lorratec.study.api.ApiException
import com.lorratec.study.api.ApiService
import com.lorratec.study.api.Body
import com.lorratec.study.db.UserDao
import com.lorratec.study.vo.AppConfigEntity
import com.lorratec.study.vo.InviteLetterItem
import com.torlavia.base.vo.Resource
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

// Flows that add an address, submit a suggestion, and load letter pictures and the app
// configuration, each emitting a loading state followed by a success or error state.
@Singleton
class CommonRepository @Inject constructor(
    private val userDao: UserDao,
    private val apiService: ApiService
) : BaseRepository() {

    fun addAddress(
        name: String,
        mobile: String,
        provinceId: String,
        cityId: String,
        countyId: String,
        address: String,
        isDefault: Int?
    ): Flow<Resource<Body<Unit?>>> =
        flow {
            emit(Resource.Loading())
            // The user id lookup sits outside the try, so a failure there reaches the collector as
            // an exception rather than as an Error state.
            val userId = userDao.getUserId()
            if (null != userId) {
                try {
                    val result = apiService.addAddress(
                        userId,
                        name,
                        mobile,
                        provinceId,
                        cityId,
                        countyId,
                        address,
                        isDefault
                    )
                    if (result.isSuccessful()) {
                        emit(Resource.Success(result))
                    } else {
                        emit(Resource.Error(ApiException(result.code, result.msg)))
                    }
                } catch (e: Exception) {
                    Log.e("CommonRepository", "createAlbum: ", e)
                    emit(Resource.Error(e))
                }
            } else {
                // With no stored user id the request is never sent, and callers get an
                // ApiException with code 9999 instead.
                emit(Resource.Error(ApiException(9999, "未登录")))
            }
        }

    fun submitSuggestion(
        content: String,
        contractMethod: String?,
        contract: String
    ): Flow<Resource<Body<Unit?>>> = flow {
        emit(Resource.Loading())
        val userId = userDao.getUserId()
        try {
            if (null == userId) {
                // Thrown inside the try so that a missing user id ends in the same Error state as
                // a failed request, with code 9999.
                throw ApiException(9999, "未登录")
            } else {
                val result = apiService.submitSuggestion(userId, content, contractMethod, contract)
                if (result.isSuccessful()) {
                    emit(Resource.Success(result))
                } else {
                    throw ApiException(result.code, result.msg)
                }
            }
        } catch (e: Exception) {
            // Every exception from the request, including a non-success response, ends the flow as
            // an Error state and is not rethrown.
            emit(Resource.Error(e))
        }
    }

    fun getLetterPics(): Flow<Resource<List<InviteLetterItem>>> = flow {
        emit(Resource.Loading())
        try {
            val result = apiService.getLetterPics()
            if (result.isSuccessful()) {
                // Only the payload is emitted here, not the whole Body as in addAddress and
                // submitSuggestion.
                emit(Resource.Success(result.data))
            } else {
                throw ApiException(result.code, result.msg)
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    fun getAppConfig(): Flow<Resource<AppConfigEntity>> = flow {
        emit(Resource.Loading())
        try {
            val result = apiService.getAppConfig()
            if (result.isSuccessful()) {
                emit(Resource.Success(result.data))
            } else {
                throw ApiException(result.code, result.msg)
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

}
