package com.torlavia.base.api

/**
 * Response without a body (HTTP 204 or a null body).
 */
class ApiEmptyResponse<T> : ApiResponse<T>()
