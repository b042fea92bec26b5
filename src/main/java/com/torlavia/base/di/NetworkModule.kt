package com.torlavia.base.di

import dagger.Module

/**
 * Dagger module that declares no provider methods, so it adds no bindings.
 */
@Module
class NetworkModule
