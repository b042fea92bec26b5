package com.lorratec.study.repository

import com.lorratec.study.api.ApiException
import com.lorratec.study.api.ApiService
import com.lorratec.study.api.Body
import com.lorratec.study.db.UserDao
import com.lorratec.study.vo.CheckAuthEntity
import com.lorratec.study.vo.MoneyRecordItem
import com.lorratec.study.vo.WithdrawRecordItem
import com.torlavia.base.vo.Resource
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Each call returns a cold flow, so every collection reads the user id again and sends a new
 * request.
 */
@Singleton
class UserRepository @Inject constructor(
    private val userDao: UserDao,
    private val apiService: ApiService
) : BaseRepository() {

    /** 检查认证状态 */
    fun checkAuth(): Flow<Resource<CheckAuthEntity>> = flow {
        // Collectors always get Loading first, then exactly one Success or Error unless the id
        // lookup throws.
        emit(Resource.Loading(null))
        // This lookup sits outside the try, so its exceptions reach the collector instead of
        // becoming Error.
        val userId = userDao.getUserId()
        try {
            // A missing user id becomes an Error with code 9999, and no request is sent.
            if (userId == null) throw ApiException(code = 9999, msg = "未登录")
            val response = apiService.checkAuth(userId)
            if (response.isSuccessful()) {
                emit(Resource.Success(response.data))
            } else {
                // The server's code and message go into the same catch, so failed responses and
                // network exceptions both arrive as Error.
                throw ApiException(code = response.code, msg = response.msg)
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    /** 提交认证 */
    fun auth(
        realName: String,
        idCard: String,
        frontBase64: String,
        behindBase64: String
    ): Flow<Resource<Body>> = flow {
        emit(Resource.Loading(null))
        val userId = userDao.getUserId()
        try {
            if (userId == null) throw ApiException(code = 9999, msg = "未登录")
            val response = apiService.auth(userId, realName, idCard, frontBase64, behindBase64)
            if (response.isSuccessful()) {
                // This emits the whole response, not its data.
                emit(Resource.Success(response))
            } else {
                throw ApiException(code = response.code, msg = response.msg)
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    /** 获取金额明细 */
    fun getMoneyRecords(): Flow<Resource<List<MoneyRecordItem>>> = flow {
        emit(Resource.Loading(null))
        val userId = userDao.getUserId()
        try {
            if (userId == null) throw ApiException(code = 9999, msg = "未登录")
            val response = apiService.getMoneyRecords(userId)
            if (response.isSuccessful()) {
                emit(Resource.Success(response.data))
            } else {
                throw ApiException(code = response.code, msg = response.msg)
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    /** 获取提现明细 */
    fun getWithdrawRecords(): Flow<Resource<List<WithdrawRecordItem>>> = flow {
        emit(Resource.Loading(null))
        val userId = userDao.getUserId()
        try {
            if (userId == null) throw ApiException(code = 9999, msg = "未登录")
            val response = apiService.getWithdrawRecords(userId)
            if (response.isSuccessful()) {
                emit(Resource.Success(response.data))
            } else {
                throw ApiException(code = response.code, msg = response.msg)
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

}
