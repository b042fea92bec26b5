/*
 * Keeps the signed-in user's account state and wraps the app's user, wallet, social and group
 * endpoints as Resource flows. A cached User row read through the DAO is the only shared state:
 * nearly every method first reads the user id from it, treats a missing id as not logged in, calls
 * one ApiService endpoint and emits Loading followed by Success, Error or ApiError. Login,
 * registration and phone-binding flows fill that row by fetching the profile with the id and sign
 * the server returned, so they must finish before the id-based calls can succeed. Each flow is
 * cold: nothing runs until it is collected, and each collection repeats the network calls. The
 * timeline file upload also sends the file to Qiniu storage with a token from the API before
 * posting the timeline entry.
 */
package com.lorratec.study.repository

import android.util.Log
import com.google.gson.Gson
import com.lorratec.study.api.ApiException
import com.lorratec.study.api.ApiService
import com.lorratec.study.api.Body
import com.lorratec.study.db.UserDao
import com.lorratec.study.db.entity.User
import com.lorratec.study.vo.BeanRecordItem
import com.lorratec.study.vo.CheckAuthEntity
import com.lorratec.study.vo.FriendItem
import com.lorratec.study.vo.GroupBuyOrderItem
import com.lorratec.study.vo.GroupItem
import com.lorratec.study.vo.LoginResponse
import com.lorratec.study.vo.LotteryItem
import com.lorratec.study.vo.MoneyRecordItem
import com.lorratec.study.vo.NewFriend
import com.lorratec.study.vo.RewardRecordItem
import com.lorratec.study.vo.SignLog
import com.lorratec.study.vo.TeamInfoResponse
import com.lorratec.study.vo.TimeLineItem
import com.lorratec.study.vo.UserIdEntity
import com.lorratec.study.vo.UserInfo
import com.lorratec.study.vo.UserInfoForPerson
import com.lorratec.study.vo.WithdrawMoneyEntity
import com.lorratec.study.vo.WithdrawRecordItem
import com.qiniu.android.http.ResponseInfo
import com.qiniu.android.storage.UploadManager
import com.torlavia.base.vo.Resource
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

@Singleton
class UserRepository @Inject constructor(
    private val userDao: UserDao,
    //注入ApiService
    val apiService: ApiService,
    val uploadManager: UploadManager
) : BaseRepository() {

    /**
     * Refreshes the cached profile and reports it. The DAO reads happen before the try, so an
     * exception thrown by them reaches the collector instead of being emitted. After Loading, the
     * flow emits exactly one of Success, ApiError or Error. Unlike most methods here, server-side
     * failures become ApiError with the server's code and message rather than Error.
     */
    fun getUserInfo2(): Flow<Resource<UserInfo>> = flow {
        emit(Resource.Loading())
        //Room获取用户信息,没有用户id或者没有sgn认为是未登录
        val userId = userDao.getUserId()
        val sgn = userDao.getSign()
        try {
            // Throwing inside the try sends a missing id or sign to the catch below, so the
            // collector receives ApiError(9999, ...) rather than an exception.
            if (userId == null || sgn == null) throw ApiException(9999, "未登录")

            //API请求用户信息
            val response = apiService.getUserInfo(userId, sgn)
            // A response that is not successful is turned into an ApiException carrying the
            // response's code and msg, so it leaves the flow the same way as the not-logged-in
            // case.
            if (response.isSuccessful) {
                val user = response.data
                //存储缓存
                val u = userDao.getUser()
                // Updates copy the cached row, so the sign passed third on insert is not listed
                // and keeps its stored value; the token is always blanked and nickname takes
                // the username.
                if (u != null) {
                    //更新
                    userDao.insert(
                        u.copy(
                            id = user.userId,
                            username = user.username,
                            nickname = user.username,
                            avatarUrl = user.thumb,
                            mobile = user.mobile,
                            token = "",
                            levelTime = user.levelTime,
                            levelId = user.levelId,
                            levelName = user.levelName,
                            inviteCode = user.inviteCode
                        )
                    )
                } else {
                    //插入
                    userDao.insert(
                        User(
                            user.userId,
                            user.username,
                            sgn,
                            user.username,
                            user.thumb,
                            user.mobile,
                            "",
                            user.levelTime,
                            user.levelId,
                            user.levelName,
                            user.inviteCode
                        )
                    )
                }
                // The Success value is the server's UserInfo, not the User row that was just
                // written.
                emit(Resource.Success(user))
            } else {
                throw  ApiException(response.code, response.msg)
            }
        } catch (throwable: Exception) {
            // Example: a response with code 401 and msg "x" is emitted as ApiError(401, "x"). An
            // IOException from the network call is emitted as Error(e).
            if (throwable is ApiException) {
                emit(Resource.ApiError(throwable.code, throwable.message ?: ""))
            } else {
                emit(Resource.Error(throwable))
            }
        }
    }

    /**
     * Refreshes the cache without reporting anything, and returns at once when either the id or
     * the sign is missing. It always builds a new User from server data, with the stored sign
     * third and an empty token, instead of copying the cached row as getUserInfo2 does. An
     * unsuccessful response or any exception leaves the cache unchanged, and the caller cannot
     * tell that it happened.
     */
    suspend fun getUserInfo() {
        //Room获取用户信息,没有用户id或者没有sgn认为是未登录
        val userId = userDao.getUserId() ?: return
        val sgn = userDao.getSign() ?: return
        // The catch block below is empty, so a failure in the request or in the insert ends this
        // call normally.
        try {
            //API请求用户信息
            val response = apiService.getUserInfo(userId, sgn)
            if (response.isSuccessful) {
                val user = response.data
                //存储缓存
                userDao.insert(
                    User(
                        user.userId,
                        user.username,
                        sgn,
                        user.username,
                        user.thumb,
                        user.mobile,
                        "",
                        user.levelTime,
                        user.levelId,
                        user.levelName,
                        user.inviteCode
                    )
                )
            }
        } catch (throwable: Exception) {
        }
    }

    /**
     * Like the public overload, but the caller supplies the id and sign instead of reading them
     * from Room, and failures are thrown to the caller.
     */
    private suspend fun getUserInfo(userId: Int, sgn: String) {
        // Precondition: userId and sgn come from a login, registration or bind response, because
        // at that point Room may not yet hold a user. An unsuccessful response is raised as
        // ApiException, so the caller's catch turns it into Resource.Error and no Success follows.
        try {
            //API请求用户信息
            val response = apiService.getUserInfo(userId, sgn)
            if (response.isSuccessful) {
                val user = response.data
                //存储缓存
                userDao.insert(
                    User(
                        user.userId,
                        user.username,
                        sgn,
                        user.username,
                        user.thumb,
                        user.mobile,
                        "",
                        user.levelTime,
                        user.levelId,
                        user.levelName,
                        user.inviteCode
                    )
                )
            } else {
                throw ApiException(response.code, response.msg)
            }
        } catch (throwable: Exception) {
            // Rethrowing keeps the original type, so callers see either the ApiException raised
            // above or the network or DAO exception as thrown.
            throw throwable
        }
    }

    /**
     * Despite its name, this fetches the profile for the given id and sign, writes it to Room with
     * that sign, and emits Success with the server data. Every failure, including a server error
     * code, is emitted as Error rather than ApiError. The bind flows forward its emissions to
     * their own collectors.
     */
    fun saveUserIdToDb(userId: Int, sgn: String): Flow<Resource<UserInfo>> {
        return flow {
            emit(Resource.Loading(null))
            try {
                val userInfoResponse = apiService.getUserInfo(userId, sgn)
                if (userInfoResponse.isSuccessful) {
                    // If data is not a UserInfo, the cast throws ClassCastException, and the catch
                    // below emits it as Error.
                    val userInfo = userInfoResponse.data as UserInfo
                    userDao.insert(
                        User(
                            id = userInfo.userId,
                            username = userInfo.username,
                            sign = sgn,
                            nickname = userInfo.username,
                            avatarUrl = userInfo.thumb,
                            mobile = userInfo.mobile,
                            token = "",
                            levelTime = userInfo.levelTime,
                            levelId = userInfo.levelId,
                            levelName = userInfo.levelName,
                            inviteCode = userInfo.inviteCode
                        )
                    )
                    // This is the same object that was just cast and stored.
                    emit(Resource.Success(userInfoResponse.data))
                } else {
                    throw ApiException(userInfoResponse.code, userInfoResponse.msg)
                }
            } catch (e: Exception) {
                emit(Resource.Error(e))
            }
        }
    }

    /**
     * Returns the DAO's stream unchanged. A null value means no user row is cached.
     */
    fun getUser(): Flow<User?> {
        return userDao.findUser()
    }

    /**
     * A one-shot read of the cached row, for callers already in a coroutine.
     */
    suspend fun getUser2(): User? {
        return userDao.getUser()
    }

    /**
     * Wraps any body the server returns in Success without checking its code, so the collector
     * must inspect the body itself. Only thrown exceptions become Error.
     */
    fun isRegister(mobile: String): Flow<Resource<Body<*>>> {
        return flow {
            emit(Resource.Loading(null))
            try {
                val response = apiService.isRegister(mobile)
                emit(Resource.Success(response))
            } catch (e: Exception) {
                emit(Resource.Error(e))
            }
        }
    }

    /**
     * On code 0, the profile is fetched with the id and sign from the response and stored, then a
     * token is fetched, and only then is Success emitted. A failing profile fetch throws into the
     * catch, so the collector gets Error and no Success. A non-zero code is emitted as
     * Error(ApiException), not ApiError.
     */
    fun reg(
        mobile: String,
        code: String,
        password: String,
        inviteCode: String
    ): Flow<Resource<LoginResponse>> {
        return flow {
            emit(Resource.Loading(null))
            try {
                val response = apiService.reg(mobile, code, password, inviteCode)
                if (response.code == 0) {
                    getUserInfo(response.userId, response.sgn)
                    // This must run after the profile is stored, because getRongToken reads the
                    // user id from Room and would otherwise emit a not-logged-in error. collect()
                    // with no action runs the flow and discards its values, including any Error,
                    // so a token failure does not stop Success.
                    getRongToken().collect()
                    emit(Resource.Success(response))
                } else {
                    emit(Resource.Error(ApiException(response.code, response.msg)))
                }
            } catch (e: Exception) {
                emit(Resource.Error(e))
            }
        }
    }

    /**
     * The login response's code decides the outcome: a non-zero code emits Error(ApiException) and
     * ends the flow. On code 0, the profile is fetched and cached before Success, so code reacting
     * to Success finds the user id in Room. A failure in that fetch emits Error even though the
     * login itself succeeded.
     */
    fun normalLogin(
        mobile: String, password: String
    ): Flow<Resource<LoginResponse>> = flow {
        emit(Resource.Loading(null))
        try {
            val loginResponse: LoginResponse = apiService.normalLogin(mobile, password)
            if (loginResponse.code != 0) {
                emit(Resource.Error(ApiException(loginResponse.code, loginResponse.msg)))
                return@flow
            }
            // The row written here is where every id-based method in this class later reads its
            // user id.
            getUserInfo(loginResponse.userId, loginResponse.sgn)
            emit(Resource.Success(loginResponse))
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    /**
     * Follows the same path as normalLogin, but the server checks a code instead of a password.
     */
    fun quickLogin(
        mobile: String, code: String
    ): Flow<Resource<LoginResponse>> = flow {
        emit(Resource.Loading(null))
        try {
            val loginResponse: LoginResponse = apiService.quickLogin(mobile, code)
            if (loginResponse.code != 0) {
                emit(Resource.Error(ApiException(loginResponse.code, loginResponse.msg)))
                return@flow
            }
            getUserInfo(loginResponse.userId, loginResponse.sgn)
            emit(Resource.Success(loginResponse))
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    /**
     * Every field is nullable and passed straight to the API. The id check runs before the try, so
     * a DAO exception reaches the collector. A missing id is emitted as Error(ApiException(9999,
     * ...)), not ApiError.
     */
    fun editUserInfo(
        base64: String?,
        username: String?,
        sex: String?,
        birthday: String?,
        provinceId: String?,
        cityId: String?,
        countyId: String?,
        sayWord: String?,
        email: String?
    ): Flow<Resource<Body<*>>> = flow {
        emit(Resource.Loading(null))
        val userId = userDao.getUserId()
        if (userId == null) {
            emit(Resource.Error(ApiException(9999, "未登录")))
            return@flow
        }
        try {
            val body: Body<*> = apiService.editUserInfo(
                userId,
                base64,
                username,
                sex,
                birthday,
                provinceId,
                cityId,
                countyId,
                sayWord,
                email
            )
            if (!body.isSuccessful) {
                emit(Resource.Error(ApiException(body.code, body.msg)))
                return@flow
            }
            emit(Resource.Success(body))
            // This runs after Success has been emitted, and it ignores its own failures. With an
            // unbuffered collector, emit returns only after the collector has handled Success, so
            // code reacting to Success may still read the old cached row.
            getUserInfo()
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    //DataRepository
    fun getUserInfoForPerson(): Flow<Resource<UserInfoForPerson>> = flow {

        // Reads the id before the try, so a DAO exception is not caught here. On success, it emits
        // the person data and then refreshes the cached profile. Both failure branches end the
        // flow before the refresh.
        emit(Resource.Loading(null))

        val userId = userDao.getUserId()
        if (userId==null){
            emit(Resource.Error(ApiException(9999,"未登录")))
            return@flow
        }
        try {
            val response = apiService.getUserInfoForPerson(userId)
            // A when on a Boolean with both branches listed is exhaustive, so one branch always
            // runs.
            when (response.isSuccessful()) {
                // 成功
                true -> {
                    emit(Resource.Success(response.data))
                }
                // 失败
                false -> {
                    emit(Resource.Error(ApiException(response.code, response.msg)))
                    return@flow
                }
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
            return@flow
        }

        //刷新用户信息
        try {
            // This is reached only after a Success emission, because both failure paths above
            // return from the flow.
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
    fun bindMobileByWx(userId: Int, mobile: String, code: String,inviteCode: String?, sgn: String): Flow<Resource<UserInfo>>{
        // On code 0, the id and sign for the profile fetch come from the bind response, not from
        // the parameters. Every emission of saveUserIdToDb is forwarded, so a successful bind
        // yields Loading, Loading, then Success. A non-zero code gives Loading then
        // Error(ApiException).
        return flow {

            emit(Resource.Loading(null))
            try {
                val response = apiService.wxBindMobile(userId, mobile, code,inviteCode)
                when (response.code) {
                    // 成功
                    0 -> {
                        // Collecting the inner flow and re-emitting each value passes its states
                        // through in order, within this flow's coroutine.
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
    fun bindMobileByQQ(userId: Int, mobile: String, code: String,isReg:Boolean,inviteCode: String?): Flow<Resource<UserInfo>>{
        // Follows the same path as bindMobileByWx, against the QQ endpoint, with the id and sign
        // again taken from the response. Here too a success yields two Loading states before
        // Success.
        return flow {

            emit(Resource.Loading(null))
            try {
                val response = apiService.qqBindMobile(userId, mobile, code,inviteCode)
                when (response.code) {
                    // 成功
                    0 -> {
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
    fun getVerifyCode(mobile:String,isInternational:Boolean=false): Flow<Resource<String>>{
        // No login is needed. isInternational chooses between the two endpoints, and both receive
        // the same mobile number and second argument. Success carries the response data, and a
        // failed response becomes Error(ApiException).
        return flow {

            emit(Resource.Loading(null))
            try {
                val response = if (isInternational) apiService.getVerifyCodeEng(mobile, "1") else apiService.getVerifyCode(mobile, "1")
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
        // This only clears the local user data through the DAO, with no API call. Afterwards every
        // method that reads the user id reports the user as not logged in.
        userDao.deleteUser()
    }

    /** 检查认证状态 */
    fun checkAuth(): Flow<Resource<CheckAuthEntity>> = flow {
        // The id is read before the try, but the null check is inside it, so a missing id is
        // emitted as Error(ApiException(9999, ...)) and never as ApiError. The record and query
        // methods below follow the same pattern.
        emit(Resource.Loading(null))
        val userId = userDao.getUserId()
        try {
            if (userId == null) throw ApiException(code = 9999, message = "未登录")
            val response = apiService.checkAuth(userId)
            if (response.isSuccessful()) {
                emit(Resource.Success(response.data))
            } else {
                throw ApiException(code = response.code, message = response.msg)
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
    ): Flow<Resource<Body<*>>> = flow {
        // The two images travel as base64 strings, unchanged. Success carries the whole response
        // body rather than its data.
        emit(Resource.Loading(null))
        val userId = userDao.getUserId()
        try {
            if (userId == null) throw ApiException(code = 9999, message = "未登录")
            val response = apiService.auth(userId, realName, idCard, frontBase64, behindBase64)
            if (response.isSuccessful()) {
                emit(Resource.Success(response))
            } else {
                throw ApiException(code = response.code, message = response.msg)
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    /** 获取金额明细 */
    fun getMoneyRecords(): Flow<Resource<List<MoneyRecordItem>>> = flow {
        // Follows the checkAuth pattern. Success carries the list in the response's data field.
        emit(Resource.Loading(null))
        val userId = userDao.getUserId()
        try {
            if (userId == null) throw ApiException(code = 9999, message = "未登录")
            val response = apiService.getMoneyRecords(userId)
            if (response.isSuccessful()) {
                emit(Resource.Success(response.data))
            } else {
                throw ApiException(code = response.code, message = response.msg)
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    /** 获取提现明细 */
    fun getWithdrawRecords(): Flow<Resource<List<WithdrawRecordItem>>> = flow {
        // Follows the same pattern as getMoneyRecords, against the withdrawal-record endpoint.
        emit(Resource.Loading(null))
        val userId = userDao.getUserId()
        try {
            if (userId == null) throw ApiException(code = 9999, message = "未登录")
            val response = apiService.getWithdrawRecords(userId)
            if (response.isSuccessful()) {
                emit(Resource.Success(response.data))
            } else {
                throw ApiException(code = response.code, message = response.msg)
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    /**
     * 获取金豆记录
     */
    fun getBeanRecords(): Flow<Resource<List<BeanRecordItem>>> = flow {
        // The same pattern again, except that success is tested through the isSuccessful property.
        emit(Resource.Loading(null))
        val userId = userDao.getUserId()
        try {
            if (userId == null) throw ApiException(9999, "未登录")
            val result = apiService.getBeanRecords(userId)
            if (result.isSuccessful) {
                emit(Resource.Success(result.data))
            } else {
                throw ApiException(result.code, result.msg)
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    /**
     * 获取抽奖记录
     */
    fun getLotteryRecords(): Flow<Resource<List<LotteryItem>>> = flow {
        // Identical in shape to getBeanRecords, for the lottery endpoint.
        emit(Resource.Loading(null))
        val userId = userDao.getUserId()
        try {
            if (userId == null) throw ApiException(9999, "未登录")
            val result = apiService.getLotteryRecords(userId)
            if (result.isSuccessful) {
                emit(Resource.Success(result.data))
            } else {
                throw ApiException(result.code, result.msg)
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    /**
     * 获取奖励记录
     */
    fun getRewardRecords(): Flow<Resource<List<RewardRecordItem>>> = flow {
        // Identical in shape to getBeanRecords, for the reward endpoint.
        emit(Resource.Loading(null))
        val userId = userDao.getUserId()
        try {
            if (userId == null) throw ApiException(9999, "未登录")
            val result = apiService.getRewardRecords(userId)
            if (result.isSuccessful) {
                emit(Resource.Success(result.data))
            } else {
                throw ApiException(result.code, result.msg)
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    /**
     * 升级VIP
     */
    fun upgradeVIP(payType: Int, cardId: String? = null): Flow<Resource<String>> = flow {
        // Success here is judged by code == 0, not isSuccessful, and the emitted value is the
        // order number from the response. cardId defaults to null and is passed through as is.
        emit(Resource.Loading(null))
        val userId = userDao.getUserId()
        try {
            if (userId == null) throw ApiException(9999, "未登录")
            val result = apiService.upgradeVip(userId, payType, cardId)
            if (result.code == 0) {
                emit(Resource.Success(result.orderSn))
            } else {
                throw ApiException(result.code, result.msg)
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    /**
     * Exposes flows for group buying, agent upgrade, team info and withdrawal
     * money, each resolving the current user id before calling the remote API.
     */
    fun groupBuy(payType: Int, num: Int): Flow<Resource<String>> = flow {
        // num and payType are sent unchanged. A non-zero code is thrown and emitted as Error with
        // an explicit String type argument, matching the flow's type.
        emit(Resource.Loading(null))
        val userId = userDao.getUserId()
        try {
            if (userId == null) {
                throw ApiException(9999, "未登录")
            } else {
                val data = apiService.groupBuy(userId, payType, num)
                if (data.code != 0) {
                    throw ApiException(data.code, data.msg)
                }
                emit(Resource.Success(data.orderSn))
            }
        } catch (e: Exception) {
            emit(Resource.Error<String>(e))
        }
    }

    fun upgradeAgent(payType: Int): Flow<Resource<String>> = flow {
        // Follows the same shape as groupBuy without a quantity, and emits the order number on
        // code 0.
        emit(Resource.Loading(null))
        val userId = userDao.getUserId()
        try {
            if (userId == null) {
                throw ApiException(9999, "未登录")
            } else {
                val data = apiService.upgradeAgent(userId, payType)
                if (data.code != 0) {
                    throw ApiException(data.code, data.msg)
                }
                emit(Resource.Success(data.orderSn))
            }
        } catch (e: Exception) {
            emit(Resource.Error<String>(e))
        }
    }

    fun getTeamInfo(): Flow<Resource<TeamInfoResponse>> = flow {
        // On code 0, the whole response object is the Success value, because TeamInfoResponse
        // itself is the payload type.
        emit(Resource.Loading(null))
        val userId = userDao.getUserId()
        try {
            if (userId == null) {
                throw ApiException(9999, "未登录")
            } else {
                val data = apiService.getTeamInfo(userId)
                if (data.code != 0) {
                    throw ApiException(data.code, data.msg)
                }
                emit(Resource.Success(data))
            }
        } catch (e: Exception) {
            emit(Resource.Error<TeamInfoResponse>(e))
        }
    }

    fun getWithdrawMoney(): Flow<Resource<WithdrawMoneyEntity>> = flow {
        // Unlike getTeamInfo, this unwraps data.data, so Success carries only the
        // WithdrawMoneyEntity.
        emit(Resource.Loading(null))
        val userId = userDao.getUserId()
        try {
            if (userId == null) {
                throw ApiException(9999, "未登录")
            } else {
                val data = apiService.getWithdrawMoney(userId)
                if (data.code != 0) {
                    throw ApiException(data.code, data.msg)
                }
                emit(Resource.Success(data.data))
            }
        } catch (e: Exception) {
            emit(Resource.Error<WithdrawMoneyEntity>(e))
        }
    }

    /**
     * Each flow emits a loading state, calls the API and then emits either
     * a success or an error state.
     */
    //钱包
    fun withdraw(money: String, accountId: String, payPwd: String): Flow<Resource<Body<*>>> {
        // Uses two stages. The first try covers the login check and the request, and on failure
        // emits Error and returns. The second try checks the code. Both stages end in Error, never
        // ApiError. Only code == 0 counts as success.
        return flow {
            emit(Resource.Loading())
            val userId = userDao.getUserId()
            val body =
                try {
                    if (userId == null) throw ApiException(9999, "未登录")
                    apiService.withdraw(userId, money, accountId, payPwd)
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

    fun delWithdrawAccount(id: String): Flow<Resource<Body<*>>> {
        // No user id is read: only the account id is sent, so this runs even when no user is
        // cached.
        return flow {
            emit(Resource.Loading())
            val body =
                try {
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
            // The elvis throw both performs the login check and gives uid a non-null type for the
            // request.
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
                    // Success carries the order list from data, not the whole body as withdraw and
                    // sign do.
                    emit(Resource.Success(body.data))
                } else {
                    throw ApiException(body.code, body.msg)
                }
            } catch (e: Exception) {
                emit(Resource.Error(e))
            }
        }
    }

    fun sign(): Flow<Resource<Body<*>>> {
        // Follows the same two-stage shape as withdraw: the request failures end the flow early,
        // and a non-zero code then becomes Error.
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

    /**
     * 获取签到记录
     */
    fun getSignLog(): Flow<Resource<List<SignLog>>> = flow {
        // Tests for a present id first, with the not-logged-in throw in the else branch. Either
        // way, failures are emitted as Error.
        emit(Resource.Loading(null))
        val userId = userDao.getUserId()
        try {
            if (userId != null) {
                val response = apiService.getSignLog(userId)
                if (response.code == 0) {
                    emit(Resource.Success(response.data))
                } else {
                    throw ApiException(response.code, response.msg)
                }
            } else {
                throw ApiException(9999, "未登录")
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    /**
     * 获取视频课程订单号
     */
    fun getVideoClassOrderSn(id: Int,payType: Int?=null): Flow<Resource<String>> = flow {
        // payType defaults to null and goes to the API unchanged. The emitted value is the order
        // number on code 0.
        emit(Resource.Loading(null))
        val userId = userDao.getUserId()
        try {
            if (userId != null) {
                val response = apiService.getVideoClassOrderSn(userId, id,payType)
                if (response.code == 0) {
                    emit(Resource.Success(response.orderSn))
                }else {
                    throw ApiException(response.code, response.msg)
                }
            } else {
                throw ApiException(9999, "未登录")
            }

        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    /**
     * 发送时间轴
     */
    fun sendTimeline(
        type:Int=1,
        content:String,
        videoUrl: String?,
        thumb: List<String>?
    ): Flow<Resource<Body<*>>> = flow {
        // type defaults to 1 for this text form. videoUrl and thumb may be null and are passed
        // through.
        emit(Resource.Loading(null))
        val userId = userDao.getUserId()
        try {
            if (userId != null) {
                val response = apiService.sendTimeLine(userId, type, content, videoUrl, thumb)
                if (response.code == 0) {
                    emit(Resource.Success(response))
                }else{
                    throw ApiException(response.code, response.msg)
                }
            } else {
                throw ApiException(9999, "未登录")
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    fun sendTimeline(file: File, content: String): Flow<Resource<Body<Any>>> {
        // The id is read before Loading is emitted and outside the try, so a DAO failure here
        // stops the flow before any emission. The steps are: fetch an upload token, upload the
        // file under its bare file name as key, then post a type 2 timeline entry with that key in
        // the video URL argument. An upload that is not OK becomes Error carrying the upload
        // status code and error text.
        return flow {
            // 判断是否登录
            val userId = userDao.getUserId()
            emit(Resource.Loading(null))
            try {
                if (userId != null) {
                    // 获取qnToken
                    val qnTokenResponse = apiService.getQnToken()
                    val qnToken = qnTokenResponse.data
                    // Only the file name is used, with no directory, so the key depends on nothing
                    // but that name.
                    val key = file.name
                    // 上传文件到七牛云
                    val responseInfo: ResponseInfo = withContext(Dispatchers.IO) {
                        // syncPut blocks the calling thread, which is why it runs on the IO
                        // dispatcher. The last argument is null, so no upload options are used.
                        UploadManager().syncPut(file, key, qnToken, null)
                    }
                    if (responseInfo.isOK) {
                        // 发送消息
                        val response = apiService.sendTimeLine(userId, 2, content, key, null)
                        if (response.isSuccessful) {
                            emit(Resource.Success(response))
                        } else {
                            emit(Resource.Error(ApiException(response.code, response.msg)))
                        }
                    } else {
                        emit(Resource.Error(ApiException(responseInfo.statusCode, responseInfo.error)))
                    }
                    // Logs the upload result as JSON whether or not the upload succeeded. It is
                    // skipped when the timeline call throws, because that jumps to the catch.
                    Log.d("CommonRepository", "uploadRecording: ${Gson().toJson(responseInfo)}")
                } else {
                    throw ApiException(9999, "未登录")
                }
            } catch (e: Exception) {
                Log.e("CommonRepository", "uploadRecording: ${e.message}", e)
                emit(Resource.Error(e))
            }
        }
    }

    /**
     * Writes the caller's User as given, with no API call and no changes to its fields.
     */
    suspend fun saveUser(user: User) {
        userDao.insert(user)
    }

    fun getRongToken(): Flow<Resource<String>> {
        // Reads the user id from Room, so it only succeeds after a login or registration has
        // stored the profile. The Success value is the token field of the response.
        return flow {
            emit(Resource.Loading(null))
            val userId = userDao.getUserId()
            try {
                if (userId != null) {
                    val response = apiService.getRongToken(userId)
                    if (response.code == 0) {
                        emit(Resource.Success(response.token))
                    } else {
                        throw ApiException(response.code, response.msg)
                    }
                } else {
                    throw ApiException(9999, "未登录")
                }
            } catch (e: Exception) {
                emit(Resource.Error(e))
            }
        }
    }

    fun getUserInfoByMobile(mobile: String): Flow<Resource<UserIdEntity>> {
        // No login is needed: the lookup uses only the mobile number, and Success carries the
        // response data.
        return flow {
            emit(Resource.Loading(null))
            try {
                val response = apiService.getUserIdByMobile(mobile)
                if (response.isSuccessful) {
                    emit(Resource.Success(response.data))
                } else {
                    throw ApiException(response.code, response.msg)
                }
            } catch (e: Exception) {
                emit(Resource.Error(e))
            }
        }
    }

    suspend fun addFriendByUserId(friendUid: Int): Flow<Resource<Body<*>>> = flow {
        // The DAO read is inside the try here, so a DAO failure is emitted as Error too. Both a
        // missing id and a failed response become Error(ApiException).
        emit(Resource.Loading(null))
        try {
            val uid = userDao.getUserId() ?: throw ApiException(9999, "未登录")
            val body = apiService.addFriendByUserId(uid, friendUid)
            when (body.isSuccessful()) {
                true -> emit(Resource.Success(body))
                false -> throw ApiException(body.code, body.msg)
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    suspend fun getNewFriends(): Flow<Resource<List<NewFriend.NewFriendItem>>> = flow {
        emit(Resource.Loading(null))
        try {
            // return@flow with an emit call emits ApiError with code 999 and ends the flow. Unlike
            // the neighbouring methods, a missing login is not thrown as 9999.
            val uid = userDao.getUserId() ?: return@flow emit(Resource.ApiError(999, "未登录"))
            val body = apiService.getNewFriends(uid)
            when (body.isSuccessful()) {
                // The list comes from the friend field nested in data. A failed response is
                // emitted as ApiError rather than thrown.
                true -> emit(Resource.Success(body.data.friend))
                false -> emit(Resource.ApiError(body.code, body.msg))
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    suspend fun getFriendsByUid(): Flow<Resource<List<FriendItem>>> = flow {
        // Follows the addFriendByUserId pattern: a missing id or a failed response is thrown and
        // emitted as Error.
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
        // Identical in shape to getFriendsByUid, for the group list.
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

    suspend fun updateFriendStatus(requestId: Int, status: Int): Flow<Resource<Body<*>>> = flow {
        // No login check: only the request id and status are sent, unchanged.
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
        // Uses two requests. It first creates a group for the current user, then adds the given
        // members to the returned group id. Success carries that group id. If the join fails, the
        // group from the first request stays created, and this method does not remove it.
        emit(Resource.Loading())
        val userId = userDao.getUserId()
        try {
            if (userId == null) throw ApiException(9999, "未登录")
            val createResult = apiService.createGroup(userId)
            if (createResult.code == 0) {
                //新建群
                val result = apiService.joinGroup(createResult.groupId, memberIds)
                if (result.isSuccessful) {
                    emit(Resource.Success(createResult.groupId))
                } else {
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
    suspend fun joinGroup(groupId: String, memberIds: String): Flow<Resource<Body<*>>> = flow {
        // A failed response is emitted as ApiError, not thrown, so only exceptions from the call
        // become Error.
        emit(Resource.Loading())
        try {
            val result = apiService.joinGroup(groupId, memberIds)
            if (result.isSuccessful) {
                emit(Resource.Success(result))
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

    /**
     * 获取群成员
     */
    suspend fun getGroupMembersByGroupId(groupId: String): Flow<Resource<List<FriendItem>>> = flow {
        // The same shape as joinGroup. Success carries the member list from data.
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

    suspend fun getTimeLinesByUserId(): Flow<Resource<List<TimeLineItem>>> = flow {
        emit(Resource.Loading(null))
        val userId = userDao.getUserId()
        try {
            // The lazy-message lambda throws ApiException itself, so that exception escapes
            // instead of IllegalArgumentException, and userId is smart-cast to non-null
            // afterwards.
            requireNotNull(userId) { throw ApiException(9999, "未登录") }
            val body = apiService.getTimeLinesByUserId(userId)
            // The same lambda trick applies: a failed check throws the server's ApiException
            // instead of IllegalStateException, and both end as Error.
            check(body.isSuccessful) { throw ApiException(body.code, body.msg) }
            emit(Resource.Success(body.data))
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    suspend fun setRegistrationId(registrationId: String): Flow<Resource<Body<*>>> = flow {
        emit(Resource.Loading(null))
        // The let block ends in a try/catch whose value is Unit, never null, so the run branch
        // runs only when the user id is null.
        userDao.getUserId()?.let { userId ->
            try {
                val body = apiService.setRegistrationId(userId, registrationId)
                if (body.isSuccessful) {
                    emit(Resource.Success(body))
                } else {
                    emit(Resource.ApiError(body.code, body.msg))
                }
            } catch (e: Exception) {
                emit(Resource.Error(e))
            }
        } ?: kotlin.run {
            // A missing login here is reported as ApiError with code 999, the same as in
            // getNewFriends.
            emit(Resource.ApiError(999, "未登录"))
        }
    }

    suspend fun editPassword(
        oldPassword: String,
        newPassword: String
    ): Flow<Resource<Body<*>>> = flow {
        emit(Resource.Loading(null))
        // Uses the same let/run structure as setRegistrationId. A failed response is emitted as
        // ApiError, and an exception as Error.
        userDao.getUserId()?.let { userId ->
            try {
                val body = apiService.editPwd(userId, oldPassword, newPassword)
                if (body.isSuccessful) {
                    emit(Resource.Success(body))
                } else {
                    emit(Resource.ApiError(body.code, body.msg))
                }
            } catch (e: Exception) {
                emit(Resource.Error(e))
            }
        } ?: kotlin.run {
            emit(Resource.ApiError(999, "未登录"))
        }
    }

    suspend fun forgetPassword(
        mobile: String,
        password: String,
        code: String
    ): Flow<Resource<Body<*>>> = flow {
        // No login is needed: the mobile number, new password and code go straight to the API. A
        // failed response is emitted as ApiError.
        emit(Resource.Loading(null))
        try {
            val body = apiService.forgetPwd(mobile, password, code)
            if (body.isSuccessful) {
                emit(Resource.Success(body))
            } else {
                emit(Resource.ApiError(body.code, body.msg))
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }
}
