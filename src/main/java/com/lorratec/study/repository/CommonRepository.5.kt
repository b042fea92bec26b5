package com.lorratec.study.repository

import com.lorratec.study.api.ApiException
import com.lorratec.study.api.ApiService
import com.lorratec.study.api.Body
import com.lorratec.study.db.UserDao
import com.lorratec.study.vo.CityEntity
import com.lorratec.study.vo.CountyEntity
import com.lorratec.study.vo.ProvinceEntity
import com.torlavia.base.vo.Resource
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Singleton
class CommonRepository @Inject constructor(private val userDao: UserDao, val apiService: ApiService) :
        BaseRepository() {
    /**
     * Cold flow, so each collection repeats the request. Collectors see Loading first, then
     * Success or Error.
     */
    fun getProvinces(): Flow<Resource<List<ProvinceEntity>>> {
        return flow {
            emit(Resource.Loading(null))
            try {
                val data = apiService.getProvinces()
                if (data.isSuccessful()) {
                    emit(Resource.Success(data.getData()))
                } else {
                    // A reply that arrives but is not successful becomes an ApiException with the
                    // server's code and message, so callers handle it like a thrown failure.
                    emit(Resource.Error(ApiException(data.getCode(), data.getMsg())))
                }
            } catch (e: Exception) {
                // Any Exception from the call ends the flow as Error instead of reaching the
                // collector.
                emit(Resource.Error(e))
            }
        }
    }

    /**
     * Same Loading then Success or Error sequence as getProvinces, keyed by provinceId.
     */
    fun getCities(provinceId: String): Flow<Resource<List<CityEntity>>> {
        return flow {
            emit(Resource.Loading(null))
            try {
                val data = apiService.getCities(provinceId)
                if (data.isSuccessful()) {
                    emit(Resource.Success(data.getData()))
                } else {
                    emit(Resource.Error(ApiException(data.getCode(), data.getMsg())))
                }
            } catch (e: Exception) {
                emit(Resource.Error(e))
            }
        }
    }

    /**
     * Same sequence, keyed by cityId.
     */
    fun getCountries(cityId: String): Flow<Resource<List<CountyEntity>>> {
        return flow {
            emit(Resource.Loading(null))
            try {
                val data = apiService.getCountries(cityId)
                if (data.isSuccessful()) {
                    emit(Resource.Success(data.getData()))
                } else {
                    emit(Resource.Error(ApiException(data.getCode(), data.getMsg())))
                }
            } catch (e: Exception) {
                emit(Resource.Error(e))
            }
        }
    }

    fun lecturerSettled(
        type: String, machineName: String?, name: String,
        mobile: String, desc: String, brief: String,
        thumb: String
    ): Flow<Resource<Body>> {
        return flow {
            // Nothing is emitted when no user is stored.
            val userId = userDao.getUserId() ?: return@flow
            emit(Resource.Loading(null))
            try {
                val data = apiService.lecturerSettled(
                    userId, type, machineName, name,
                    mobile, desc, brief, thumb
                )
                if (data.isSuccessful()) {
                    // Unlike the lookups, Success carries the whole Body rather than its data.
                    emit(Resource.Success(data))
                } else {
                    emit(Resource.Error(ApiException(data.getCode(), data.getMsg())))
                }
            } catch (e: Exception) {
                emit(Resource.Error(e))
            }
        }
    }

}
