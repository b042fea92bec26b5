/*
 * Hands Dagger the string key from BeanRecordsViewModel_HiltModules.KeyModule.provide. get and the
 * static provide share one path, and create returns a single lazily built instance.
 */
package com.lorratec.study.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BeanRecordsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BeanRecordsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module returns null, so a null key is never passed on.
    return Preconditions.checkNotNullFromProvides(BeanRecordsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BeanRecordsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BeanRecordsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
