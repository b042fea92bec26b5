package com.lorratec.study.repository

import com.lorratec.study.api.ApiException
import com.lorratec.study.api.ApiService
import com.lorratec.study.db.UserDao
import com.lorratec.study.vo.TeamInfoResponse
import com.lorratec.study.vo.WithdrawMoneyEntity
import com.torlavia.base.vo.Resource
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Exposes flows for group buying, agent upgrade, team info and withdrawal
 * money, each resolving the current user id before calling the remote API.
 */
@Singleton
class UserRepository
@Inject
constructor(
        private val userDao: UserDao,
        private val apiService: ApiService) :
        BaseRepository() {

    fun groupBuy(payType: Int, num: Int): Flow<Resource<String>> = flow {
        // Loading is emitted before the user id is read, so collectors always see it first, even
        // when the flow then fails.
        emit(Resource.Loading(null))
        // This read is outside the try, so an exception from it reaches the collector instead of
        // becoming Resource.Error.
        val userId = userDao.getUserId()
        try {
            // The throw is inside the try, so a missing user id ends as an emitted Error, not a
            // thrown exception.
            if (userId == null) {
                throw ApiException(9999, "未登录")
            } else {
                val data = apiService.groupBuy(userId, payType, num)
                // Any nonzero code counts as failure, and its code and msg are carried in the
                // ApiException.
                if (data.code != 0) {
                    throw ApiException(data.code, data.msg)
                }
                emit(Resource.Success(data.orderSn))
            }
        } catch (e: Exception) {
            emit(Resource.Error<String>(e))
        }
    }

    fun upgradeAgent(payType: Int): Flow<Resource<String>> = flow {
        emit(Resource.Loading(null))
        val userId = userDao.getUserId()
        try {
            if (userId == null) {
                throw ApiException(9999, "未登录")
            } else {
                val data = apiService.upgradeAgent(userId, payType)
                if (data.code != 0) {
                    throw ApiException(data.code, data.msg)
                }
                emit(Resource.Success(data.orderSn))
            }
        } catch (e: Exception) {
            emit(Resource.Error<String>(e))
        }
    }

    fun getTeamInfo(): Flow<Resource<TeamInfoResponse>> = flow {
        emit(Resource.Loading(null))
        val userId = userDao.getUserId()
        try {
            if (userId == null) {
                throw ApiException(9999, "未登录")
            } else {
                val data = apiService.getTeamInfo(userId)
                if (data.code != 0) {
                    throw ApiException(data.code, data.msg)
                }
                // Emits the whole response, unlike the other methods, which emit one field.
                emit(Resource.Success(data))
            }
        } catch (e: Exception) {
            emit(Resource.Error<TeamInfoResponse>(e))
        }
    }

    fun getWithdrawMoney(): Flow<Resource<WithdrawMoneyEntity>> = flow {
        emit(Resource.Loading(null))
        val userId = userDao.getUserId()
        try {
            if (userId == null) {
                throw ApiException(9999, "未登录")
            } else {
                val data = apiService.getWithdrawMoney(userId)
                if (data.code != 0) {
                    throw ApiException(data.code, data.msg)
                }
                emit(Resource.Success(data.data))
            }
        } catch (e: Exception) {
            emit(Resource.Error<WithdrawMoneyEntity>(e))
        }
    }
}
