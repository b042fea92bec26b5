/*
 * Declares an empty Hilt module installed in the singleton component, with no bindings.
 */
package com.torlavia.base.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class NetworkModule
