/*
 * States a repository sends to the UI. Resource is abstract, not sealed, so a when over it needs
 * an else branch.
 */
package com.torlavia.base.vo

/**
 * 仓库向界面发出的请求状态：加载中、成功、异常、接口返回的错误码
 */
abstract class Resource<out T> {

    data class Success<out T>(val data: T) : Resource<T>()

    /**
     * Loading may carry data already at hand, or null.
     */
    data class Loading<out T>(val data: T? = null) : Resource<T>()

    data class Error<out T>(val exception: Exception) : Resource<T>()

    /**
     * code 为服务器返回的错误码（999、9999 为未登录），message 为提示文字
     */
    data class ApiError<out T>(val code: Int, val message: String) : Resource<T>()
}
