/*
 * Wraps remote login and payment calls in cold flows that report each outcome as a Resource. Login
 * by code chains three calls: trade the code for a token, fetch the profile with that token and
 * openid, then send the profile fields to apiService.wxLogin. The QQ login sends the given fields
 * directly. Payment flows emit Loading first, and any exception becomes an Error emission.
 */
package com.lorratec.study.repository

import com.lorratec.study.api.ApiException
import com.lorratec.study.api.ApiService
import com.lorratec.study.api.WxApiService
import com.lorratec.study.db.UserDao
import com.lorratec.study.vo.WxPayResult
import com.lorratec.study.vo.WxResponse
import com.torlavia.base.vo.Resource
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Singleton
class WxRepository @Inject constructor(
    private val apiService: ApiService,
    private val wxApiService: WxApiService,
    private val userDao: UserDao
) {

    /**
     * Nothing runs until collection, and each collection repeats all three calls; unlike the
     * payment flows, no Loading is emitted first.
     */
    fun getWxLoginResult(code: String): Flow<Resource<WxResponse>> = flow {
        try {
            // The result carries both the token and the openid that the profile call needs.
            val accessToken = wxApiService.getAccessToken(
                "YOUR_WX_APP_ID",
                "YOUR_WX_APP_SECRET",
                code,
                "authorization_code"
            )
            val userInfo = wxApiService.getUserInfo(accessToken.accessToken, accessToken.openid)
            val loginResult = apiService.wxLogin(
                userInfo.openid,
                userInfo.nickname,
                userInfo.sex,
                userInfo.headImgUrl
            )
            emit(Resource.Success(loginResult))
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    fun getQQLoginResult(openId: String, nickname: String, gender: String, avatarUrl: String): Flow<Resource<WxResponse>> = flow {
        try {
            val loginResult = apiService.qqLogin(openId, nickname, gender, avatarUrl)
            emit(Resource.Success(loginResult))
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }


    fun wxPay(type:Int, orderSn:String): Flow<Resource<WxPayResult>> = flow {
        emit(Resource.Loading(null))
        try {
            val wxPayResponse = apiService.wxPay(type, orderSn)
            // A non-success response is thrown as an ApiException, so the catch below emits it as
            // Error with its code and msg.
            if (wxPayResponse.isSuccessful()) {
                emit(Resource.Success(wxPayResponse.data))
            } else {
                throw ApiException(wxPayResponse.code, wxPayResponse.msg)
            }
        } catch (e:Exception){
            emit(Resource.Error(e))
        }
    }

    /**
     * 支付宝支付
     */
    fun aliPay(type:Int, orderSn:String): Flow<Resource<String>> = flow {
        emit(Resource.Loading(null))
        try {
            val wxPayResponse = apiService.aliPay(type, orderSn)
            // Same check as wxPay, but here the success data is a String.
            if (wxPayResponse.isSuccessful()) {
                emit(Resource.Success(wxPayResponse.data))
            } else {
                throw ApiException(wxPayResponse.code, wxPayResponse.msg)
            }
        } catch (e:Exception){
            emit(Resource.Error(e))
        }
    }

}
