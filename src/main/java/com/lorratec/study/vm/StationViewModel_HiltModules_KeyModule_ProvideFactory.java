/*
 * Wraps KeyModule's StationViewModel name as a Dagger factory: provide checks it with
 * checkNotNullFromProvides, which throws when the @Provides method returns null, and create hands
 * out a single lazily built instance.
 */
package com.lorratec.study.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static StationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(StationViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final StationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
