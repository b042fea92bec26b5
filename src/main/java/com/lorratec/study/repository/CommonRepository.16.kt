package com.lorratec.study.repository

import com.lorratec.study.api.ApiException
import com.lorratec.study.api.ApiService
import com.lorratec.study.api.Body
import com.lorratec.study.db.UserDao
import com.lorratec.study.vo.CountryCodeItem
import com.lorratec.study.vo.LotteryResult
import com.torlavia.base.vo.Resource
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Singleton
class CommonRepository @Inject constructor(
    private val apiService: ApiService,
    private val userDao: UserDao,
) : BaseRepository() {
    /**
     * 抽奖
     */
    fun lotteryDraw(): Flow<Resource<LotteryResult>> = flow {
        emit(Resource.Loading(null))
        // Errors while reading the user id are not reported as Resource.Error
        val storedUserId = userDao.getUserId()
        try {
            // A missing user id is thrown inside the try, so the collector receives Resource.Error
            // with code 9999 instead of the flow failing.
            val userId = storedUserId ?: throw ApiException(9999, "未登录")
            val response = apiService.lotteryDraw(userId)
            emit(Resource.Success(response))
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    /**
     * 中奖后提交收货地址
     */
    fun submitLotteryAddress(
        name: String,
        contactMethod: String,
        address: String,
        id: String
    ): Flow<Resource<Body<Unit>>> = flow {
        // Loading is always emitted first, before the request, and each new collection sends the
        // request again.
        emit(Resource.Loading(null))
        try {
            val response = apiService.submitLotteryAddress(id, name, contactMethod, address)
            if (response.isSuccessful) {
                emit(Resource.Success(response))
            } else {
                // A response that is not successful becomes an ApiException carrying the server's
                // code and msg, so it reaches the collector as Resource.Error.
                throw ApiException(response.code, response.msg)
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    /**
     * 获取国家区号列表
     */
    fun getCountryCodes(): Flow<Resource<List<CountryCodeItem>>> = flow {
        emit(Resource.Loading(null))
        try {
            val response = apiService.getCountryCodes()
            if (response.isSuccessful) {
                // Only the list is emitted, not the response wrapper.
                emit(Resource.Success(response.data))
            } else {
                throw ApiException(response.code, response.msg)
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    companion object
}
