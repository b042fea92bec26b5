/*
 * Wraps KeyModule's SortViewModel name as a Dagger factory: provide checks it with
 * checkNotNullFromProvides, throwing if the @Provides method returns null, and create returns a
 * single instance built lazily by its holder class.
 */
package com.lorratec.study.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SortViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SortViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SortViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SortViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SortViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
