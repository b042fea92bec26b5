/*
 * Holds two executors: a single background thread for disk work and an executor that posts tasks
 * to the main looper.
 */
package com.torlavia.base

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * 磁盘读写用单线程执行，mainThread 把任务投递到主线程
 */
class AppExecutors {

    /**
     * With one thread, disk tasks run one at a time in the order they were submitted.
     */
    private val diskIO: Executor = Executors.newSingleThreadExecutor()

    private val mainThread: Executor = MainThreadExecutor()

    fun diskIO(): Executor {
        return diskIO
    }

    fun mainThread(): Executor {
        return mainThread
    }

    private class MainThreadExecutor : Executor {
        private val mainThreadHandler = Handler(Looper.getMainLooper())

        override fun execute(command: Runnable) {
            // post always queues the task, so it runs later even when called from the main thread.
            mainThreadHandler.post(command)
        }
    }
}
