/*
 * Starts one network request as soon as a subclass is constructed and publishes its progress as
 * LiveData of Resource1, read through asLiveData(). The state starts as loading. It then becomes
 * success with body.data when code is 0, an error carrying msg for any other code, success with
 * null for an empty reply, or, after onFetchFailed, an error carrying the transport message.
 */
package com.lorratec.study.api

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.torlavia.base.api.ApiEmptyResponse
import com.torlavia.base.api.ApiErrorResponse
import com.torlavia.base.api.ApiResponse
import com.torlavia.base.api.ApiSuccessResponse
import com.torlavia.base.vo.Resource1
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 网络数据加载封装类
 */
@Suppress("UNCHECKED_CAST")
abstract class NetworkResource<ResultType> {

    /**
     * 当前 NetworkResource 观察到的源
     */
    private val result = MediatorLiveData<Resource1<ResultType>>()

    init {
        result.value = Resource1.loading(null)
        // This runs in the base init, so createCall executes before any subclass property is
        // initialised and must not rely on one.
        fetchFromNetwork()
    }

    /**
     * 新值
     */
    private fun setValue(newValue: Resource1<out ResultType>) {
        // The assignment is skipped when the new resource equals the current one, so observers are
        // not notified again for the same state.
        if (result.value as Any? != newValue) {
            result.value = newValue as Resource1<ResultType>?
        }
    }

    /**
     * 网络加载，子类自己绑定请求 ApiService
     *
     * @return [ApiResponse]
     */
    protected abstract fun createCall(): LiveData<ApiResponse<Body<ResultType>>>

    /**
     * 数据请求失败
     */
    protected open fun onFetchFailed() {}

    /**
     * 加载网络数据
     */
    private fun fetchFromNetwork() {
        val apiResponse = createCall()
        result.addSource(apiResponse) { response ->
            result.removeSource(apiResponse)
            // MainScope dispatches to the main thread, where setting MediatorLiveData.value is
            // allowed.
            MainScope().launch {
                when (response) {
                    is ApiSuccessResponse -> {
                        if (response.body.code == 0) {
                            setValue(Resource1.success(response.body.data))
                        } else {
                            setValue(Resource1.error(response.body.msg, null))
                        }
                    }
                    is ApiEmptyResponse -> {
                        setValue(Resource1.success(null))
                    }
                    is ApiErrorResponse -> {
                        onFetchFailed()
                        setValue(Resource1.error(response.errorMessage, null))
                    }
                }
            }
        }
    }

    fun asLiveData(): LiveData<Resource1<ResultType>> = result
}
