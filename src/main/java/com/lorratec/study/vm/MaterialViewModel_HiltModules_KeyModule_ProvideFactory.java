/*
 * Serves the MaterialViewModel key string through Dagger's Factory. get calls the static provide,
 * which rejects null via checkNotNullFromProvides, and create returns the single shared instance.
 */
package com.lorratec.study.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MaterialViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MaterialViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MaterialViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder defers creating INSTANCE until create first loads this class.
   */
  private static final class InstanceHolder {
    private static final MaterialViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MaterialViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
