/*
 * Turns a Retrofit Call into a LiveData that sends the request when it first gains an active
 * observer. It delivers the response or the failure wrapped by ApiResponse.create.
 */
package com.torlavia.base.utils

import androidx.lifecycle.LiveData
import com.torlavia.base.api.ApiResponse
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 第一次有观察者时才发出请求，每个 LiveData 只请求一次，结果用 postValue 发回
 */
class LiveDataCallAdapter<R>(private val responseType: Type) :
    CallAdapter<R, LiveData<ApiResponse<R>>> {

    /**
     * This is the body type that Retrofit's converter parses into, as worked out by
     * LiveDataCallAdapterFactory.
     */
    override fun responseType() = responseType

    override fun adapt(call: Call<R>): LiveData<ApiResponse<R>> {
        return object : LiveData<ApiResponse<R>>() {
            /**
             * Each adapted LiveData has its own flag. compareAndSet lets only the first activation
             * enqueue the call, so later re-activations reuse the posted value and do not send the
             * request again.
             */
            private var started = AtomicBoolean(false)

            override fun onActive() {
                super.onActive()
                if (started.compareAndSet(false, true)) {
                    call.enqueue(object : Callback<R> {
                        override fun onResponse(call: Call<R>, response: Response<R>) {
                            // postValue is used because Retrofit may run callbacks off the main
                            // thread.
                            postValue(ApiResponse.create(response))
                        }

                        // A failure is delivered as an ApiResponse value, not thrown, so observers
                        // handle both outcomes in one place.
                        override fun onFailure(call: Call<R>, throwable: Throwable) {
                            postValue(ApiResponse.create(throwable))
                        }
                    })
                }
            }
        }
    }
}
