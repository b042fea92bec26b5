/*
 * Failure case of ApiResponse, holding the error text.
 */
package com.torlavia.base.api

data class ApiErrorResponse<T>(val errorMessage: String) : ApiResponse<T>()
