/*
 * Provides the LecturerViewModel key string as a Dagger Factory. get and provide return the same
 * null-checked value from KeyModule, and create returns the single lazily initialized instance.
 */
package com.lorratec.study.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LecturerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LecturerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if KeyModule ever yields null.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LecturerViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final LecturerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LecturerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
