/*
 * Turns the outcome of a Retrofit call into one of the ApiResponse kinds. The caller passes either
 * the thrown Throwable or the Response to the matching create overload. A thrown error or a failed
 * HTTP response gives an error response. A successful response gives either an empty response or
 * one carrying the body and the link header.
 */
package com.torlavia.base.api

import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Common class used by API responses.
 * @param <T> the type of the response object
 */
sealed class ApiResponse<T> {


    companion object {
        fun <T> create(error: Throwable): ApiErrorResponse<T> {
            return ApiErrorResponse(error.message ?: "unknown error")
        }

        fun <T> create(response: Response<T>): ApiResponse<T> {
            return if (response.isSuccessful) {
                val body = response.body()
                // A 204 counts as empty even when body() returned a non-null value.
                if (body == null || response.code() == 204) { //空的返回体
                    ApiEmptyResponse() //封装类
                } else { //正常有数据的返回体
                    ApiSuccessResponse(
                        body = body,
                        linkHeader = response.headers().get("link")
                    ) //封装类
                }
            } else {
                //失败
                var errorMsg: String? = response.errorBody()?.string()
                // Falls back to the HTTP status message when the error body is null or empty.
                if (errorMsg.isNullOrEmpty()) {
                    errorMsg = response.message()
                }
                ApiErrorResponse(errorMsg ?: "unknown error") //封装类
            }
        }
    }
}
