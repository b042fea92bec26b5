package com.lorratec.study.repository

import com.lorratec.study.api.ApiException
import com.lorratec.study.api.ApiService
import com.lorratec.study.api.Body
import com.lorratec.study.db.UserDao
import com.lorratec.study.vo.RechargeInfo
import com.torlavia.base.vo.Resource
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

// Each flow emits a loading state, calls the API (with the signed-in user's id where
// the call needs one), and then emits either the success result or the error.
@Singleton
class CommonRepository @Inject constructor(
    private val userDao: UserDao,
    private val apiService: ApiService,
) : BaseRepository() {


    /**
     * The flow is cold, so each collection emits Loading again and repeats the request.
     */
    fun getRechargeInfo() = flow<Resource<RechargeInfo>> {
        emit(Resource.Loading())

        try {
            apiService.getRechargeInfo().apply {
                if (isSuccessful) {
                    emit(Resource.Success(data))
                } else {
                    // Throwing here sends a non-success reply through the catch below, so every
                    // failure leaves as a single Resource.Error.
                    throw ApiException(code, msg)
                }
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }


    fun recharge(money: String, thumb: String) = flow<Resource<Body>> {
        emit(Resource.Loading())

        val userId = userDao.getUserId()
        try {
            if (userId == null)
                // A missing user id is raised as an ApiException so it reaches the same catch and
                // becomes Resource.Error without calling the API.
                throw ApiException(9999, "未登录")

            apiService.recharge(userId, money, thumb).apply {
                if (isSuccessful) {
                    // The whole response is emitted rather than its data, so the collector
                    // receives the Body itself.
                    emit(Resource.Success(this))
                } else {
                    throw ApiException(code, msg)
                }
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    fun addWithdrawAccount(type: Int, account: String, name: String, bankName: String?, bankDesc: String?) = flow<Resource<Body>> {
        emit(Resource.Loading())

        val userId = userDao.getUserId()
        try {
            if (userId == null)
                throw ApiException(9999, "未登录")

            apiService.addWithdrawAccount(userId, type, account, name, bankName, bankDesc).apply {
                if (isSuccessful) {
                    emit(Resource.Success(this))
                } else {
                    throw ApiException(code, msg)
                }
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    fun editWithdrawAccount(id: Int, type: Int, account: String, name: String, bankName: String?, bankDesc: String?) = flow<Resource<Body>> {
        emit(Resource.Loading())

        val userId = userDao.getUserId()
        try {
            if (userId == null)
                throw ApiException(9999, "未登录")

            apiService.editWithdrawAccount(userId, id, type, account, name, bankName, bankDesc).apply {
                if (isSuccessful) {
                    emit(Resource.Success(this))
                } else {
                    throw ApiException(code, msg)
                }
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }


}
