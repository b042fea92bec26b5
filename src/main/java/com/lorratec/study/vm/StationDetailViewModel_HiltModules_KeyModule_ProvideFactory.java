/*
 * Wraps KeyModule's StationDetailViewModel name as a Dagger factory: provide runs it through
 * checkNotNullFromProvides, which throws if the @Provides method returned null, and create returns
 * one shared instance from a lazily initialized holder.
 */
package com.lorratec.study.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StationDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static StationDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(StationDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final StationDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StationDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
