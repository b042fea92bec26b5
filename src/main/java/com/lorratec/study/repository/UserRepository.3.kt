package com.lorratec.study.repository

import com.lorratec.study.api.ApiException
import com.lorratec.study.api.ApiService
import com.lorratec.study.api.Body
import com.lorratec.study.db.UserDao
import com.lorratec.study.vo.LoginResponse
import com.torlavia.base.vo.Resource
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Singleton
class UserRepository @Inject constructor(
	private val userDao: UserDao, val apiService: ApiService
) : BaseRepository() {

	fun normalLogin(
		mobile: String, password: String
	): Flow<Resource<LoginResponse>> = flow {
		emit(Resource.Loading(null))
		try {
			val loginResponse: LoginResponse = apiService.normalLogin(mobile, password)
			// A nonzero code ends the flow with one Error carrying the server's code and msg.
			if (loginResponse.code != 0) {
				emit(Resource.Error(ApiException(loginResponse.code, loginResponse.msg)))
				return@flow
			}
			// Any exception from this call becomes an Error, so Success is emitted only after
			// getUserInfo returns.
			getUserInfo(loginResponse.userId, loginResponse.sgn)
			emit(Resource.Success(loginResponse))
		} catch (e: Exception) {
			emit(Resource.Error(e))
		}
	}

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
	): Flow<Resource<Body>> = flow {
		emit(Resource.Loading(null))
		// Read outside the try, so an exception here reaches the collector rather than being
		// emitted as an Error. A null user id ends the flow before any request.
		val userId = userDao.getUserId()
		if (userId == null) {
			emit(Resource.Error(ApiException(9999, "未登录")))
			return@flow
		}
		try {
			val body: Body = apiService.editUserInfo(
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
			// Runs after Success is emitted, so if it throws, collectors receive an Error after
			// the Success.
			getUserInfo()
		} catch (e: Exception) {
			emit(Resource.Error(e))
		}
	}

}
