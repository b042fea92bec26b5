/*
 * Supplies the app database and its two DAOs to the singleton Hilt component; each DAO provider
 * receives the database from provideHaiMengDb, so every DAO comes from the same database instance.
 */
package com.lorratec.study.di

import android.app.Application
import com.lorratec.study.db.AppDatabase
import com.lorratec.study.db.BadgeDao
import com.lorratec.study.db.UserDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class DbModule {

	@Provides
	@Singleton
	fun provideHaiMengDb(app: Application): AppDatabase {
		return AppDatabase.getInstance(app)
	}

	@Singleton
	@Provides
	fun provideUserDao(db: AppDatabase): UserDao {
		return db.userDao()
	}

	@Singleton
	@Provides
	fun provideBadgeDao(db: AppDatabase): BadgeDao {
		return db.badgeDao()
	}


}
