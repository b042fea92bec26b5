package com.lorratec.study.repository

import com.lorratec.study.api.ApiException
import com.lorratec.study.api.ApiService
import com.lorratec.study.api.Body
import com.lorratec.study.db.UserDao
import com.lorratec.study.vo.FriendItem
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
     * A non-success reply is thrown, so the catch turns it into Resource.Error rather than
     * ApiError. Any exception ends in an emitted Error and never reaches the collector.
     */
    suspend fun updateFriendStatus(requestId: Int, status: Int): Flow<Resource<Body>> = flow {
        emit(Resource.Loading())
        try {
            val result = apiService.updateFriendStatus(requestId, status)
            if (result.isSuccessful) {
                emit(Resource.Success(result))
            } else {
                throw ApiException(result.code, result.msg)
            }

        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    /**
     * 建群  先创建再加入
     */
    suspend fun createGroup(memberIds: String): Flow<Resource<String>> = flow {
        emit(Resource.Loading())
        // This read sits outside the try, so a failure here reaches the collector instead of
        // becoming Resource.Error.
        val userId = userDao.getUserId()
        try {
            if (userId == null) throw ApiException(9999, "未登录")
            val createResult = apiService.createGroup(userId)
            // Creation counts as successful only on code 0. The join step then adds the members to
            // the new group.
            if (createResult.code == 0) {
                //新建群
                val result = apiService.joinGroup(createResult.groupId, memberIds)
                if (result.isSuccessful) {
                    emit(Resource.Success(createResult.groupId))
                } else {
                    // If the join fails, the group id is not emitted, only the error.
                    throw ApiException(result.code, result.msg)
                }
            } else {
                throw ApiException(createResult.code, createResult.msg)
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    /**
     * 加入群
     */
    suspend fun joinGroup(groupId: String, memberIds: String): Flow<Resource<Body>> = flow {
        emit(Resource.Loading())
        try {
            val result = apiService.joinGroup(groupId, memberIds)
            if (result.isSuccessful) {
                emit(Resource.Success(result))
            } else {
                // Unlike updateFriendStatus, a server rejection here is reported as ApiError with
                // its code and message, not as Error.
                emit(
                    Resource.ApiError(
                        result.code,
                        result.msg
                    )
                )
            }

        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    /**
     * 获取群成员
     */
    suspend fun getGroupMembersByGroupId(groupId: String): Flow<Resource<List<FriendItem>>> = flow {
        emit(Resource.Loading())
        try {
            val result = apiService.getGroupMembersByGroupId(groupId)
            if (result.isSuccessful) {
                emit(Resource.Success(result.data))
            } else {
                emit(
                    Resource.ApiError(
                        result.code,
                        result.msg
                    )
                )
            }

        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

}
