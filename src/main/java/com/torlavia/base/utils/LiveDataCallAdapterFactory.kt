/*
 * A Retrofit adapter factory for LiveData<ApiResponse<T>>. It takes T as the body type and builds
 * a LiveDataCallAdapter for it.
 */
package com.torlavia.base.utils

import androidx.lifecycle.LiveData
import com.torlavia.base.api.ApiResponse
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * 让 Retrofit 接口可以返回 LiveData<ApiResponse<T>>，其它返回类型交给默认的适配器
 */
class LiveDataCallAdapterFactory : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        // Returning null lets Retrofit try the next registered factory for this return type.
        if (getRawType(returnType) != LiveData::class.java) {
            return null
        }
        val observableType = getParameterUpperBound(0, returnType as ParameterizedType)
        val rawObservableType = getRawType(observableType)
        // Any other LiveData type throws when Retrofit builds the interface method.
        if (rawObservableType != ApiResponse::class.java) {
            throw IllegalArgumentException("type must be a resource")
        }
        if (observableType !is ParameterizedType) {
            throw IllegalArgumentException("resource must be parameterized")
        }
        // Example: LiveData<ApiResponse<User>> gives User as the body type.
        val bodyType = getParameterUpperBound(0, observableType)
        return LiveDataCallAdapter<Any>(bodyType)
    }
}
