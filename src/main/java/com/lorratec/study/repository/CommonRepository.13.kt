package com.lorratec.study.repository

import com.lorratec.study.api.ApiException
import com.lorratec.study.api.ApiService
import com.lorratec.study.api.Body
import com.lorratec.study.db.UserDao
import com.lorratec.study.vo.GroupItem
import com.lorratec.study.vo.VideoClass
import com.torlavia.base.vo.Resource
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

// Provides flows for fetching weekly classes, fetching group details, renaming a group
// and leaving a group, each emitting loading, then success or error resources.
@Singleton
class CommonRepository @Inject constructor(
    private val userDao: UserDao,
    private val apiService: ApiService
) : BaseRepository(apiService) {

    /**
     * Cold flow: the request runs on each collection, never at call time, and Loading is always
     * emitted first.
     */
    fun getWeeklyClasses(): Flow<Resource<List<VideoClass>>> {
        return flow {
            emit(Resource.Loading())
            try {
                val ret = apiService.getWeeklyClasses()
                // Success here means code 0, not isSuccessful as in the other calls.
                if (ret.code == 0) {
                    emit(Resource.Success(ret.data))
                } else {
                    // Caught just below, so a failing code reaches collectors as an Error resource
                    // rather than as a thrown exception.
                    throw ApiException(ret.code, ret.msg)
                }
            } catch (e: Exception) {
                emit(Resource.Error(e))
            }
        }
    }

    suspend fun getGroupDetailByGroupId(groupId: String): Flow<Resource<GroupItem>> {
        return flow {
            emit(Resource.Loading())
            try {
                val ret = apiService.getGroupDetailByGroupId(groupId)
                if (ret.isSuccessful) {
                    emit(Resource.Success(ret.data))
                } else {
                    throw ApiException(ret.code, ret.msg)
                }
            } catch (e: Exception) {
                emit(Resource.Error(e))
            }
        }
    }


    suspend fun editGroupName(groupId: String, groupName: String): Flow<Resource<Body>> =
        flow {
            emit(Resource.Loading())
            try {
                val ret = apiService.editGroupName(groupId, groupName)
                if (ret.isSuccessful) {
                    // The whole Body is emitted as the success value, not a data field.
                    emit(Resource.Success(ret))
                } else {
                    throw ApiException(ret.code, ret.msg)
                }
            } catch (e: Exception) {
                emit(Resource.Error(e))
            }
        }

    suspend fun exitGroup(groupId: String): Flow<Resource<Body>> =
        flow {
            emit(Resource.Loading())
            // Failures while reading the user id are not turned into an error resource
            val userId = userDao.getUserId()
            try {
                // A missing user id ends as an Error with code 9999, and no request is sent.
                if (userId == null) {
                    throw ApiException(9999, "未登录")
                } else {
                    val ret = apiService.exitGroup(groupId,userId.toString())
                    if (ret.isSuccessful) {
                        emit(Resource.Success(ret))
                    } else {
                        throw ApiException(ret.code, ret.msg)
                    }
                }
            }catch (e:Exception){
                emit(Resource.Error(e))
            }
        }
}
