/*
 * Provides the SuggestViewModel key string as a Dagger Factory. get() calls provide(), which
 * null-checks KeyModule.provide(), and create() gives back one shared instance.
 */
package com.lorratec.study.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SuggestViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SuggestViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SuggestViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: INSTANCE is created on the first create() call.
   */
  private static final class InstanceHolder {
    private static final SuggestViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SuggestViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
