/*
 * Provides one MusicServiceConnection per singleton component, built from a ComponentName that
 * names MusicService, so the connection is aimed at that service class.
 */
package com.lorratec.study.di

import android.app.Application
import android.content.ComponentName
import com.lorratec.study.audioplayer.MusicService
import com.lorratec.study.audioplayer.MusicServiceConnection
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Provides
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class MusicModule {

	@Singleton
	@Provides
	fun provideMusicServiceConnection(application: Application): MusicServiceConnection {
		// The application context is passed in both places, so the connection does not hold on to
		// any activity.
		return MusicServiceConnection.getInstance(
				application.applicationContext,
				ComponentName(
						application.applicationContext,
						MusicService::class.java
				)
		)
	}
}
