/*
 * Supplies the TurntableViewModel key string through a Dagger Factory. provide() applies a
 * non-null check to KeyModule.provide(), get() returns that value, and create() returns a single
 * lazily built instance.
 */
package com.lorratec.study.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TurntableViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TurntableViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TurntableViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is built once, when create() first loads this holder class.
   */
  private static final class InstanceHolder {
    private static final TurntableViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TurntableViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
