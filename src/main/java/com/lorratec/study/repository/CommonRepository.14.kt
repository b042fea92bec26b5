package com.lorratec.study.repository

import com.lorratec.study.api.ApiException
import com.lorratec.study.api.ApiService
import com.lorratec.study.api.Body
import com.lorratec.study.api.NotificationBody
import com.lorratec.study.db.BadgeDao
import com.lorratec.study.db.UserDao
import com.lorratec.study.vo.SearchResponse
import com.lorratec.study.vo.TimeLineItem
import com.torlavia.base.vo.Resource
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Singleton
class CommonRepository @Inject constructor(
    private val apiService: ApiService,
    private val badgeDao: BadgeDao,
    private val userDao: UserDao

) : BaseRepository() {

    /**
     * Nothing is requested until the flow is collected, and each collection sends a new request.
     * Collectors always see Loading first.
     */
    suspend fun disbandGroup(groupId: String): Flow<Resource<Body>> = flow {
        emit(Resource.Loading(null))
        try {
            val response = apiService.disbandGroup(groupId)
            if (response.isSuccessful) {
                // Success wraps the whole reply, not only its data.
                emit(Resource.Success(response))
            } else {
                // Throwing inside the try sends a non-success reply to the same catch, so
                // collectors get one Error instead of a failed flow.
                throw ApiException(response.code, response.msg)
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }


    suspend fun getTimeLines(): Flow<Resource<List<TimeLineItem>>> = flow {
        emit(Resource.Loading(null))
        try {
            val response = apiService.getTimeLines()
            if (response.isSuccessful) {
                emit(Resource.Success(response.data))
            } else {
                throw ApiException(response.code, response.msg)
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }

    }


    // Emits the combined unread count of both notification lists, or 0 if a request fails.
    // Emits nothing when no user is stored.
    fun getBadgeNum(): Flow<Int> = flow {
        val userId = userDao.getUserId()?:return@flow
        var unread = 0
        try {
            val notifications: NotificationBody = apiService.getNotifications(userId)
            unread += notifications.count
            // If this second call throws, the count already added from the first list is dropped
            // and 0 is emitted.
            unread += apiService.getMyNotifications(userId).count
            emit(unread)
        } catch (e: Exception) {
            emit(0)
        }
    }

    suspend fun clearBadgeNum() {
        badgeDao.clearBadge()
    }

    fun searchClassOrLecturer(keyword: String): Flow<Resource<SearchResponse>> = flow{
        emit(Resource.Loading(null))
        try {
            val response = apiService.searchClassOrLecturer(keyword)
            if (response.isSuccessful) {
                emit(Resource.Success(response))
            } else {
                throw ApiException(response.code, response.msg)
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

}
