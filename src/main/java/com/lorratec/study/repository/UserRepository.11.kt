package com.lorratec.study.repository

import com.lorratec.study.api.ApiException
import com.lorratec.study.api.ApiService
import com.lorratec.study.api.Body
import com.lorratec.study.db.UserDao
import com.lorratec.study.vo.FriendItem
import com.lorratec.study.vo.GroupItem
import com.lorratec.study.vo.NewFriend
import com.torlavia.base.vo.Resource
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Singleton
class UserRepository @Inject constructor(
    private val userDao: UserDao,
    internal val apiService: ApiService
) : BaseRepository() {

    suspend fun addFriendByUserId(friendUid: Int): Flow<Resource<Body>> = flow {
        // Loading is emitted before the user id lookup, so collectors always see it first; the
        // body reruns on every collection.
        emit(Resource.Loading(null))
        try {
            val uid = userDao.getUserId() ?: throw ApiException(9999, "未登录")
            val body = apiService.addFriendByUserId(uid, friendUid)
            when (body.isSuccessful()) {
                true -> emit(Resource.Success(body))
                // Thrown inside the try, so the catch below turns a server failure into
                // Resource.Error carrying this code and message.
                false -> throw ApiException(body.code, body.msg)
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    suspend fun getNewFriends(): Flow<Resource<List<NewFriend.NewFriendItem>>> = flow {
        emit(Resource.Loading(null))
        try {
            // Unlike the other methods, a missing user id emits Resource.ApiError with code 999
            // and ends the flow, instead of throwing 9999 into the catch, so collectors see
            // ApiError, not Error.
            val uid = userDao.getUserId() ?: return@flow emit(Resource.ApiError(999, "未登录"))
            val body = apiService.getNewFriends(uid)
            when (body.isSuccessful()) {
                true -> emit(Resource.Success(body.data.friend))
                // A failed response is emitted here as ApiError, not thrown.
                false -> emit(Resource.ApiError(body.code, body.msg))
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    suspend fun getFriendsByUid(): Flow<Resource<List<FriendItem>>> = flow {
        emit(Resource.Loading(null))
        try {
            val uid = userDao.getUserId() ?: throw ApiException(9999, "未登录")
            val body = apiService.getFriendsByUid(uid)
            when (body.isSuccessful()) {
                true -> emit(Resource.Success(body.data))
                false -> throw ApiException(body.code, body.msg)
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    suspend fun getGroupsByUid(): Flow<Resource<List<GroupItem>>> = flow {
        emit(Resource.Loading(null))
        try {
            val uid = userDao.getUserId() ?: throw ApiException(9999, "未登录")
            val body = apiService.getGroupsByUid(uid)
            when (body.isSuccessful()) {
                true -> emit(Resource.Success(body.data))
                false -> throw ApiException(body.code, body.msg)
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

}
