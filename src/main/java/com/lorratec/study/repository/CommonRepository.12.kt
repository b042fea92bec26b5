package com.lorratec.study.repository

import com.lorratec.study.api.ApiException
import com.lorratec.study.api.ApiService
import com.lorratec.study.api.Body
import com.lorratec.study.db.UserDao
import com.lorratec.study.vo.WithdrawInfoResponse
import com.torlavia.base.vo.Resource
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

// Flows that load withdrawal info, bind a bank card, and set or edit the payment password,
// each emitting loading, then success or error.
@Singleton
class CommonRepository(
    private val userDao: UserDao,
    internal val apiService: ApiService
) : BaseRepository() {

    fun getWithdrawInfo(): Flow<Resource<WithdrawInfoResponse>> = flow {
        // Loading is emitted before the user lookup, so collectors always see it first, even when
        // the call ends in an error.
        emit(Resource.Loading(null))
        // This read sits outside the try, so a failure here reaches the collector instead of
        // becoming Resource.Error.
        val userId = userDao.getUserId()
        try {
            // A missing user id becomes ApiException 9999, so it reaches callers through the same
            // Error path as server failures.
            if (userId == null) throw ApiException(9999, "未登录")
            val response = apiService.getWithdrawInfo(userId)
            // Only code 0 counts as success; any other code is rethrown with the server's own code
            // and message.
            if (response.code != 0) throw ApiException(response.code, response.msg)
            emit(Resource.Success(response))
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    // 绑定银行卡
    fun bindBankCard(bankCard: String): Flow<Resource<Body>> = flow {
        emit(Resource.Loading(null))
        // Same sequence as getWithdrawInfo.
        val userId = userDao.getUserId()
        try {
            if (userId == null) throw ApiException(9999, "未登录")
            val response = apiService.bindBankCard(userId, bankCard)
            if (response.code != 0) throw ApiException(response.code, response.msg)
            emit(Resource.Success(response))
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    // 设置支付密码
    fun setPayPwd(payPwd: String): Flow<Resource<Body>> = flow {
        emit(Resource.Loading(null))
        val userId = userDao.getUserId()
        try {
            if (userId == null) throw ApiException(9999, "未登录")
            val response = apiService.setPayPwd(userId, payPwd)
            if (response.code != 0) throw ApiException(response.code, response.msg)
            emit(Resource.Success(response))
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    // 修改支付密码
    fun editPayPwd(oldPayPwd: String, newPayPwd: String): Flow<Resource<Body>> = flow {
        emit(Resource.Loading(null))
        val userId = userDao.getUserId()
        try {
            if (userId == null) throw ApiException(9999, "未登录")
            val response = apiService.editPayPwd(userId, oldPayPwd, newPayPwd)
            if (response.code != 0) throw ApiException(response.code, response.msg)
            emit(Resource.Success(response))
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

}
