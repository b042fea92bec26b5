/*
 * Combines a LiveData from the local store with a network call into one LiveData of Resource1
 * states, exposed by asLiveData. On creation it emits loading, reads the store once and asks
 * shouldFetch; if no fetch is needed it follows the store as success. Otherwise it re-emits store
 * data as loading while createCall runs. On success it saves the processed body on the disk
 * executor, then returns to the main thread to observe a fresh loadFromDb as success; an empty
 * response skips the save, and an error emits the store data with the message. Subclasses must
 * construct and use it on the main thread.
 */
package com.torlavia.base.repository

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.torlavia.base.AppExecutors
import com.torlavia.base.api.ApiEmptyResponse
import com.torlavia.base.api.ApiErrorResponse
import com.torlavia.base.api.ApiResponse
import com.torlavia.base.api.ApiSuccessResponse
import com.torlavia.base.vo.Resource1

/**
 * 自定义网络绑定资源仓库
 */
abstract class NetworkBoundResource<ResultType, RequestType>
@MainThread constructor(private val appExecutors: AppExecutors) {
    private val result = MediatorLiveData<Resource1<ResultType>>()

    init {
        result.value = Resource1.loading(null)
        @Suppress("LeakingThis")
        val dbSource = this.loadFromDb()
        // The first store value decides the path, and the source is removed so later store
        // emissions do not run shouldFetch again.
        result.addSource(dbSource) { data ->
            result.removeSource(dbSource)
            if (shouldFetch(data)) {
                fetchFromNetwork(dbSource)
            } else {
                // Re-adding the source makes the mediator deliver the current store value again,
                // so the data just checked is emitted as success.
                result.addSource(dbSource) { newData ->
                    setValue(Resource1.success(newData))
                }
            }
        }
    }

    @MainThread
    private fun setValue(newValue: Resource1<ResultType>) {
        // Nothing is emitted when the new Resource1 equals the current one by its equals.
        if (result.value != newValue) {
            result.value = newValue
        }
    }

    private fun fetchFromNetwork(dbSource: LiveData<ResultType>) {
        val apiResponse = createCall()
        // 重新附加数据库源，在网络请求期间以加载状态分发其数据。
        result.addSource(dbSource) { newData ->
            setValue(Resource1.loading(newData))
        }
        result.addSource(apiResponse) { response ->
            result.removeSource(apiResponse)
            result.removeSource(dbSource)
            when (response) {
                is ApiSuccessResponse -> {
                    // saveCallResult is a worker-thread step, so it runs on disk IO; the store is
                    // re-read back on the main thread, where addSource must be called.
                    appExecutors.diskIO().execute {
                        saveCallResult(processResponse(response))
                        appExecutors.mainThread().execute {
                            // 我们特别指定了新增的结果数据源，
                            // 因为它可能与我们来自数据库的源不同
                            result.addSource(loadFromDb()) { newData ->
                                setValue(Resource1.success(newData))
                            }
                        }
                    }
                }
                is ApiEmptyResponse -> {
                    appExecutors.mainThread().execute {
                        // 再次重新加载数据库是安全的，
                        // 因为它可以决定在出现错误或没有数据的情况下什么都不做。
                        result.addSource(loadFromDb()) { newData ->
                            setValue(Resource1.success(newData))
                        }
                    }
                }
                is ApiErrorResponse -> {
                    // onFetchFailed runs on the observer's thread before the error state is
                    // emitted with the current store data.
                    onFetchFailed()
                    result.addSource(dbSource) { newData ->
                        setValue(Resource1.error(response.errorMessage, newData))
                    }
                }
            }
        }
    }

    protected open fun onFetchFailed() {}

    fun asLiveData() = result as LiveData<Resource1<ResultType>>

    /**
     * By default the body passes through unchanged; override to shape what saveCallResult
     * receives.
     */
    protected open fun processResponse(response: ApiSuccessResponse<RequestType>) = response.body

    @WorkerThread
    protected abstract fun saveCallResult(item: RequestType)

    @MainThread
    protected abstract fun shouldFetch(data: ResultType?): Boolean

    @MainThread
    protected abstract fun loadFromDb(): LiveData<ResultType>

    @MainThread
    protected abstract fun createCall(): LiveData<ApiResponse<RequestType>>
}
