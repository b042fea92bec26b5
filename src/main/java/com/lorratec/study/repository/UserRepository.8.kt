package com.lorratec.study.repository

import com.lorratec.study.api.ApiException
import com.lorratec.study.api.ApiService
import com.lorratec.study.api.Body
import com.lorratec.study.db.UserDao
import com.lorratec.study.vo.GroupBuyOrderItem
import com.torlavia.base.vo.Resource
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Each flow emits a loading state, calls the API and then emits either
 * a success or an error state.
 */
@Singleton
class UserRepository @Inject constructor(
    private val userDao: UserDao,
    private val apiService: ApiService
) : BaseRepository() {

    //钱包
    fun withdraw(money: String, accountId: String, payPwd: String): Flow<Resource<Body>> {
        return flow {
            emit(Resource.Loading())
            // This is read inside the cold flow, so each new collection looks up the stored user
            // again.
            val userId = userDao.getUserId()
            val body =
                try {
                    // A missing user id fails before any request is sent and is reported as
                    // ApiException with code 9999.
                    if (userId == null) throw ApiException(9999, "未登录")
                    apiService.withdraw(userId, money, accountId, payPwd)
                } catch (e: Exception) {
                    emit(Resource.Error(e))
                    // Returning here ends the flow after the error, so body is always set below
                    // and no Success ever follows a failed call.
                    return@flow
                }
            try {
                // Only code 0 counts as success. Any other code becomes an Error that carries the
                // server's code and msg.
                if (body.code == 0) {
                    emit(Resource.Success(body))
                } else {
                    throw ApiException(body.code, body.msg)
                }
            } catch (e: Exception) {
                emit(Resource.Error(e))
            }
        }
    }

    fun delWithdrawAccount(id: String): Flow<Resource<Body>> {
        return flow {
            emit(Resource.Loading())
            val body =
                try {
                    // Unlike the other calls, this one does not need a stored user id.
                    apiService.delWithdrawAccount(id)
                } catch (e: Exception) {
                    emit(Resource.Error(e))
                    return@flow
                }
            try {
                if (body.code == 0) {
                    emit(Resource.Success(body))
                } else {
                    throw ApiException(body.code, body.msg)
                }
            } catch (e: Exception) {
                emit(Resource.Error(e))
            }
        }
    }

    fun getGroupBuyOrders(): Flow<Resource<List<GroupBuyOrderItem>>> {
        return flow {
            emit(Resource.Loading(null))
            val userId = userDao.getUserId()
            val body = try {
                val uid = userId ?: throw ApiException(
                    9999,
                    "未登录"
                )
                apiService.getGroupBuyOrders(uid)
            } catch (e: Exception) {
                emit(Resource.Error(e))
                return@flow
            }
            try {
                if (body.code == 0) {
                    // Only the data payload is emitted, not the whole body.
                    emit(Resource.Success(body.data))
                } else {
                    throw ApiException(body.code, body.msg)
                }
            } catch (e: Exception) {
                emit(Resource.Error(e))
            }
        }
    }

    fun sign(): Flow<Resource<Body>> {
        return flow {
            emit(Resource.Loading())
            val userId = userDao.getUserId()
            val body =
                try {
                    if (userId == null) throw ApiException(9999, "未登录")
                    apiService.sign(userId)
                } catch (e: Exception) {
                    emit(Resource.Error(e))
                    return@flow
                }
            try {
                if (body.code == 0) {
                    emit(Resource.Success(body))
                } else {
                    throw ApiException(body.code, body.msg)
                }
            } catch (e: Exception) {
                emit(Resource.Error(e))
            }
        }
    }

}
