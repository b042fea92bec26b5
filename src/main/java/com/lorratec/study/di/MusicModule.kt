package com.lorratec.study.di

import android.app.Application
import android.content.ComponentName
import com.lorratec.study.audioplayer.MusicService
import com.lorratec.study.audioplayer.MusicServiceConnection
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class MusicModule {

	@Singleton
	@Provides
	fun provideMusicServiceConnection(application: Application): MusicServiceConnection {
		return MusicServiceConnection.getInstance(
				application.applicationContext,
				ComponentName(
						application.applicationContext,
						MusicService::class.java
				)
		)
	}
}
