/*
 * A cold flow that requests a verification code for a phone number. Each collection emits Loading,
 * calls either the international or the domestic endpoint, then emits Success with the response
 * data or Error.
 */
package com.lorratec.study.repository

import com.lorratec.study.api.ApiException
import com.lorratec.study.api.Body
import com.torlavia.base.vo.Resource

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 获取验证码
 */
@InternalCoroutinesApi
private class GetVerifyCodeFlow constructor(
    private val isInternational: Boolean, // 是否国际
    private val repository: UserRepository,
    private val mobile: String // 手机
) : Flow<Resource<String>> {

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<Resource<String>>) {
        // Loading is emitted outside the try block, so an exception from this first emit
        // propagates to the caller instead of becoming an Error value.
        collector.emit(Resource.Loading(null))
        try {
            val resp: Body<String> = if (isInternational) {
                repository.apiService.getVerifyCodeEng(mobile, "1")
            } else {
                repository.apiService.getVerifyCode(mobile, "1")
            }
            if (resp.isSuccessful()) {
                collector.emit(Resource.Success(resp.data))
            } else {
                // An unsuccessful response is rethrown as an ApiException carrying its code and
                // message, so it reaches the same Error emission as network failures.
                throw ApiException(resp.code, resp.msg)
            }
        } catch (exception: Exception) {
            collector.emit(Resource.Error(exception))
        }
    }
}
