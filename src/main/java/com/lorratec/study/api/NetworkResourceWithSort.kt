/*
 * Works like NetworkResource, but the whole parsed response is the result: no code field is
 * checked and no data is unwrapped. Subclasses may also override setValue. Loading is published
 * first, then success with the body, success with null for an empty reply, or an error carrying
 * the transport message.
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
abstract class NetworkResourceWithSort<ResultType> {

    /**
     * 当前 NetworkResource 观察到的源
     */
    private val result = MediatorLiveData<Resource1<ResultType>>()

    init {
        result.value = Resource1.loading(null)
        // Called during base construction, so createCall runs before any subclass field is
        // initialised.
        fetchFromNetwork()
    }

    /**
     * 新值
     */
    protected open fun setValue(newValue: Resource1<out ResultType>) {
        // An override that drops this equality check or the assignment changes what observers of
        // asLiveData receive.
        if (result.value as Any? != newValue) {
            result.value = newValue as Resource1<ResultType>?
        }
    }

    /**
     * 网络加载，子类自己绑定请求 ApiService
     *
     * @return [ApiResponse]
     */
    protected abstract fun createCall(): LiveData<ApiResponse<ResultType>>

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
            MainScope().launch {
                when (response) {
                    is ApiSuccessResponse -> {
                        // Every response that parsed counts as success here, because ResultType is
                        // the full body and no code inside it is checked.
                        setValue(Resource1.success(response.body))
                    }
                    is ApiEmptyResponse -> {
                        setValue(Resource1.success(null))
                    }
                    is ApiErrorResponse -> {
                        // The subclass hook runs before the error state is published.
                        onFetchFailed()
                        setValue(Resource1.error(response.errorMessage, null))
                    }
                }
            }
        }
    }

    fun asLiveData(): LiveData<Resource1<ResultType>> = result
}
