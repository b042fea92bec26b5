/*
 * Holds a status, optional data, and a message. The factories set message only for ERROR.
 */
package com.torlavia.base.vo

/**
 * LiveData 方式加载数据时的状态和数据，message 只在 ERROR 时有值
 */
data class Resource1<out T>(val status: Status, val data: T?, val message: String?) {
    companion object {
        fun <T> success(data: T?): Resource1<T> {
            return Resource1(Status.SUCCESS, data, null)
        }

        /**
         * Data may still be passed with an error so the UI can keep showing it.
         */
        fun <T> error(msg: String, data: T?): Resource1<T> {
            return Resource1(Status.ERROR, data, msg)
        }

        fun <T> loading(data: T?): Resource1<T> {
            return Resource1(Status.LOADING, data, null)
        }
    }
}
