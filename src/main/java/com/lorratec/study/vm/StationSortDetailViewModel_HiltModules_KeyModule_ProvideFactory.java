/*
 * Wraps KeyModule's StationSortDetailViewModel name as a Dagger factory: provide passes it through
 * checkNotNullFromProvides, which throws if the @Provides method returned null, and create returns
 * one shared instance built lazily by the holder.
 */
package com.lorratec.study.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StationSortDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static StationSortDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(StationSortDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final StationSortDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StationSortDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
