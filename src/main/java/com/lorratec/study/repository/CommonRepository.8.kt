package com.lorratec.study.repository

import android.util.Log
import com.lorratec.study.api.ApiException
import com.lorratec.study.api.ApiService
import com.lorratec.study.api.Body
import com.lorratec.study.db.UserDao
import com.lorratec.study.vo.AddressItem
import com.torlavia.base.vo.Resource
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

// Each address flow emits a loading state first, then a result or an error,
// using the logged-in user's id from the user table.
@Singleton
class CommonRepository @Inject constructor(
    private val userDao: UserDao,
    private val apiService: ApiService
) : BaseRepository() {

    fun getAddressList(): Flow<Resource<List<AddressItem?>?>> = flow {
        emit(Resource.Loading())
        // The flow is cold, so the user id is read on each collection and picks up whoever is
        // logged in at that moment.
        val userId = userDao.getUserId()
        if (userId == null) {
            emit(Resource.Error(ApiException(9999, "未登录")))
            // Returning ends the flow after the error, so no request is sent without a user id.
            return@flow
        }
        try {
            val addressList = apiService.getAddressList(userId)
            if (addressList.isSuccessful) {
                val data = addressList.data
                // The data may be null even on success, and its list may hold null items.
                emit(Resource.Success(data))
            } else {
                emit(Resource.Error(ApiException(addressList.code, addressList.msg)))
            }
        } catch (e: Exception) {
            Log.e("CommonRepository", "createAlbum: ", e)
            emit(Resource.Error(e))
        }
    }

    fun delAddress(addressId: Int): Flow<Resource<Body?>?> = flow {
        emit(Resource.Loading())
        // A missing user id is reported here as Resource.ApiError with code 999, while the other
        // two flows wrap code 9999 in an ApiException, so collectors see different error shapes.
        val userId = userDao.getUserId() ?: run {
            emit(Resource.ApiError(999, "未登录"))
            return@flow
        }
        try {
            val body = apiService.delAddress(userId, addressId)
            if (body.isSuccessful) {
                // The whole response body is emitted, not just its data.
                emit(Resource.Success(body))
            } else {
                emit(Resource.ApiError(body.code, body.msg))
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    fun editAddress(
        addressId: Int,
        name: String,
        mobile: String,
        provinceId: String,
        cityId: String,
        countyId: String,
        address: String,
        isDefault: Int?
    ): Flow<Resource<Body?>?> = flow {
        emit(Resource.Loading())
        val userId = userDao.getUserId()
        if (userId == null) {
            emit(Resource.Error(ApiException(9999, "未登录")))
            return@flow
        }
        try {
            val body = apiService.editAddress(
                userId, addressId, name, mobile, provinceId, cityId, countyId,
                address, isDefault
            )
            if (body.isSuccessful) {
                emit(Resource.Success(body))
            } else {
                emit(Resource.Error(ApiException(body.code, body.msg)))
            }
        } catch (e: Exception) {
            Log.e("CommonRepository", "createAlbum: ", e)
            emit(Resource.Error(e))
        }
    }
}
