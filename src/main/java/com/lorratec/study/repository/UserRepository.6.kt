package com.lorratec.study.repository

import com.lorratec.study.api.ApiException
import com.lorratec.study.api.ApiService
import com.lorratec.study.db.UserDao
import com.lorratec.study.vo.BeanRecordItem
import com.lorratec.study.vo.LotteryItem
import com.lorratec.study.vo.RewardRecordItem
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
     * 获取金豆记录
     */
    fun getBeanRecords(): Flow<Resource<List<BeanRecordItem>>> = flow {
        // Emitted before any lookup so the UI can show progress at once.
        emit(Resource.Loading(null))
        // Read outside the try, so a failure here reaches the collector as an exception rather
        // than as Resource.Error.
        val userId = userDao.getUserId()
        try {
            // A missing user id takes the same Error path as a server rejection, with code 9999.
            if (userId == null) throw ApiException(9999, "未登录")
            val result = apiService.getBeanRecords(userId)
            if (result.isSuccessful) {
                emit(Resource.Success(result.data))
            } else {
                throw ApiException(result.code, result.msg)
            }
        } catch (e: Exception) {
            // Failures after the user-id lookup end the flow with an Error item instead of
            // throwing.
            emit(Resource.Error(e))
        }
    }

    /**
     * 获取抽奖记录
     */
    fun getLotteryRecords(): Flow<Resource<List<LotteryItem>>> = flow {
        emit(Resource.Loading(null))
        val userId = userDao.getUserId()
        try {
            if (userId == null) throw ApiException(9999, "未登录")
            val result = apiService.getLotteryRecords(userId)
            if (result.isSuccessful) {
                emit(Resource.Success(result.data))
            } else {
                throw ApiException(result.code, result.msg)
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    /**
     * 获取奖励记录
     */
    fun getRewardRecords(): Flow<Resource<List<RewardRecordItem>>> = flow {
        emit(Resource.Loading(null))
        val userId = userDao.getUserId()
        try {
            if (userId == null) throw ApiException(9999, "未登录")
            val result = apiService.getRewardRecords(userId)
            if (result.isSuccessful) {
                emit(Resource.Success(result.data))
            } else {
                throw ApiException(result.code, result.msg)
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    /**
     * 升级VIP
     */
    fun upgradeVIP(payType: Int, cardId: String? = null): Flow<Resource<String>> = flow {
        emit(Resource.Loading(null))
        val userId = userDao.getUserId()
        try {
            if (userId == null) throw ApiException(9999, "未登录")
            val result = apiService.upgradeVip(userId, payType, cardId)
            // Success here means code 0 rather than isSuccessful, and the caller receives the
            // order number.
            if (result.code == 0) {
                emit(Resource.Success(result.orderSn))
            } else {
                throw ApiException(result.code, result.msg)
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }
}
