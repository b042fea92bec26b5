/*
 * Builds the network stack for the singleton component: one OkHttpClient with logging and
 * 10-second connect and read timeouts feeds two Retrofit services. ApiService is created from the
 * shared Retrofit, and WxApiService from its own builder on the WeChat API host. A Qiniu
 * UploadManager is provided alongside them.
 */
package com.lorratec.study.di

import com.lorratec.study.api.ApiService
import com.lorratec.study.api.WxApiService
import com.lorratec.study.BuildConfig
import com.torlavia.base.utils.LiveDataCallAdapterFactory
import com.qiniu.android.storage.UploadManager
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
class NetworkModule {

	@Provides
	@Singleton
	fun provideOkHttpClient(): OkHttpClient {
		val logInterceptor = HttpLoggingInterceptor()
		// Full bodies are logged only in debug builds, and release builds log nothing.
		logInterceptor.level = if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
		return OkHttpClient.Builder()
				.addInterceptor(logInterceptor)
				.connectTimeout(10, TimeUnit.SECONDS)
				.readTimeout(10, TimeUnit.SECONDS)
				.build()
	}

	@Provides
	@Singleton
	fun provideRetrofit(okHttpClient: OkHttpClient): Retrofit {
		// Gson parses the JSON bodies, and LiveDataCallAdapterFactory lets service methods return
		// LiveData.
		return Retrofit.Builder()
				.baseUrl("http://app.example/Index/Api/")
				.addConverterFactory(GsonConverterFactory.create())
				.addCallAdapterFactory(LiveDataCallAdapterFactory())
				.client(okHttpClient)
				.build()
	}

	@Provides
	@Singleton
	fun provideApiService(retrofit: Retrofit): ApiService {
		return retrofit.create(ApiService::class.java)
	}

	@Provides
	@Singleton
	fun provideWxApiService(okHttpClient: OkHttpClient): WxApiService {
		// This Retrofit is separate because the base URL differs, but it shares the same client,
		// timeouts and logging.
		return Retrofit.Builder()
				.baseUrl("https://api.weixin.qq.com/")
				.addConverterFactory(GsonConverterFactory.create())
				.addCallAdapterFactory(LiveDataCallAdapterFactory())
				.client(okHttpClient)
				.build()
				.create(WxApiService::class.java)
	}

	@Provides
	@Singleton
	fun provideUploadManager(): UploadManager {
		return UploadManager()
	}
}
