/*
 * Sets up process-wide state at launch: the application instance is kept in a static context,
 * WorkManager gets the Hilt-injected worker factory through workManagerConfiguration, and the
 * HMInitializer component runs through App Startup only when SPUtil reports the privacy agreement
 * accepted.
 */
package com.lorratec.study

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import androidx.hilt.work.HiltWorkerFactory
import androidx.startup.AppInitializer
import androidx.work.Configuration
import com.lorratec.study.utils.HMInitializer
import com.lorratec.study.utils.SPUtil
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

@HiltAndroidApp
class HMApplication : Application(), Configuration.Provider {

    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var context: Context
    }

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    @Inject
    lateinit var spUtil: SPUtil

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()

    override fun onCreate() {
        super.onCreate()
        // Set after super.onCreate(), where Hilt injects spUtil and workerFactory, and before the
        // code below reads context.
        context = this
        if (spUtil.isAgreedPrivacy()) {
            AppInitializer.getInstance(context).initializeComponent(HMInitializer::class.java)
        }
        // Any SmartRefreshLayout without its own header gets a MaterialHeader that leaves the
        // content in place while pulling.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            layout.setEnableHeaderTranslationContent(false)
            MaterialHeader(context)
        }
    }
}
