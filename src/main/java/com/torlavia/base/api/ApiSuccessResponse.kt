package com.torlavia.base.api

/**
 * 有返回体的成功响应，linkHeader 为响应头 link 的值
 */
data class ApiSuccessResponse<T>(val body: T, val linkHeader: String?) : ApiResponse<T>()
