/*
 * Declares Retrofit suspend calls to the WeChat OAuth endpoints to exchange a login code for a
 * token, check or refresh that token, and fetch the user profile. Each query parameter comes from
 * one annotated argument, and callers pass grant_type themselves.
 */
package com.lorratec.study.api

import com.lorratec.study.vo.WxAccessToken
import com.lorratec.study.vo.WxUserInfo
import retrofit2.http.GET
import retrofit2.http.Query

interface WxApiService {

    companion object {
        /**
         * Retrofit needs a base URL ending in a slash so that the relative paths below resolve
         * under it.
         */
        const val BASE_URL = "https://api.weixin.qq.com/"
    }

    @GET("sns/oauth2/access_token")
    suspend fun getAccessToken(
        @Query("appid") appId: String,
        @Query("secret") appSecret: String,
        @Query("code") code: String,
        @Query("grant_type") grantType: String
    ): WxAccessToken

    /**
     * The check reply is parsed into the same WxAccessToken type as the token responses.
     */
    @GET("sns/auth")
    suspend fun checkAccessToken(
        @Query("access_token") accessToken: String,
        @Query("openid") openid: String
    ): WxAccessToken

    @GET("sns/userinfo")
    suspend fun getUserInfo(
        @Query("access_token") accessToken: String,
        @Query("openid") openid: String,
    ): WxUserInfo

    @GET("sns/oauth2/refresh_token")
    suspend fun refreshAccessToken(
        @Query("appid") appId: String,
        @Query("grant_type") grantType: String,
        @Query("refresh_token") refreshToken: String
    ): WxAccessToken
}
