package com.lorratec.study.repository

import com.lorratec.study.api.ApiException
import com.lorratec.study.api.ApiService
import com.lorratec.study.db.UserDao
import com.lorratec.study.vo.UserInfo
import com.lorratec.study.vo.UserInfoForPerson
import com.torlavia.base.vo.Resource
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

//DataRepository
@Singleton
class UserRepository @Inject constructor(
    private val userDao: UserDao,
    //注入ApiService
    val apiService: ApiService
): BaseRepository() {



    /**
     * Collectors always see Loading first; a failure can arrive after Success, so don't treat
     * Success as final.
     */
    fun getUserInfoForPerson(): Flow<Resource<UserInfoForPerson?>> = flow {

        emit(Resource.Loading(null))

        val userId = userDao.getUserId()
        // Without a stored user id the API is never called; the flow ends with error code 9999.
        if (userId==null){
            emit(Resource.Error(ApiException(9999,"未登录")))
            return@flow
        }
        try {
            val response = apiService.getUserInfoForPerson(userId)
            when (response.isSuccessful()) {
                // 成功
                true -> {
                    emit(Resource.Success(response.data))
                }
                // 失败
                false -> {
                    emit(Resource.Error(ApiException(response.code, response.msg)))
                    // Returning here skips the refresh below, so it runs only after a successful
                    // fetch.
                    return@flow
                }
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
            return@flow
        }

        //刷新用户信息
        try {
            // A refresh failure is emitted as an Error after the Success already sent.
            getUserInfo()
        }catch (e:Exception){
            emit(Resource.Error(e))
        }
    }


    /**
     * 微信绑定手机号
     * @param userId Int
     * @param mobile String
     * @param code String
     * @param inviteCode String?
     * @param sgn String
     * @return Flow<Resource<UserInfo?>>
     */
    fun bindMobileByWx(userId: Int, mobile: String, code: String,inviteCode: String?, sgn: String): Flow<Resource<UserInfo?>>{
        return flow {

            emit(Resource.Loading(null))
            try {
                val response = apiService.wxBindMobile(userId, mobile, code,inviteCode)
                // These bind calls treat code 0 as success instead of using isSuccessful().
                when (response.code) {
                    // 成功
                    0 -> {
                        // Everything saveUserIdToDb emits is passed on; because it runs inside the
                        // try, its exceptions also become an Error.
                        saveUserIdToDb(response.userId,response.sgn).collect { emit(it) }
                    }
                    // 失败
                    else -> {
                        emit(Resource.Error(ApiException(response.code, response.msg)))
                    }
                }
            } catch (e: Exception) {
                emit(Resource.Error(e))
            }

        }
    }

    /**
     * qq绑定手机号
     * @param userId Int
     * @param mobile String
     * @param code String
     * @param isReg Boolean
     * @param inviteCode String?
     * @return Flow<Resource<UserInfo?>>
     */
    fun bindMobileByQQ(userId: Int, mobile: String, code: String,isReg:Boolean,inviteCode: String?): Flow<Resource<UserInfo?>>{
        return flow {

            emit(Resource.Loading(null))
            try {
                val response = apiService.qqBindMobile(userId, mobile, code,inviteCode)
                when (response.code) {
                    // 成功
                    0 -> {
                        // Same as the WeChat bind: code 0 saves the returned id and sgn and passes
                        // on what that flow emits.
                        saveUserIdToDb(response.userId,response.sgn).collect { emit(it) }
                    }
                    // 失败
                    else -> {
                        emit(Resource.Error(ApiException(response.code, response.msg)))
                    }
                }
            } catch (e: Exception) {
                emit(Resource.Error(e))
            }

        }
    }


    /**
     * get验证码
     * @param mobile String
     * @param isInternational Boolean
     * @return Flow<Resource<String?>>
     */
    fun getVerifyCode(mobile:String,isInternational:Boolean=false): Flow<Resource<String?>>{
        return flow {

            emit(Resource.Loading(null))
            try {
                val response = apiService.getVerifyCode(mobile, isInternational)
                if (response.isSuccessful()) {
                    emit(Resource.Success(response.data))
                } else {
                    emit(Resource.Error(ApiException(response.code, response.msg)))
                }
            } catch (e: Exception) {
                emit(Resource.Error(e))
            }

        }
    }

    /**
     * 删除账号
     */
    suspend fun deleteUser(){
        // This only removes the local record; no server request is made.
        userDao.deleteUser()
    }

}
