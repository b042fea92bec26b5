/*
 * Wraps the AboutViewModel key from KeyModule.provide() as a Dagger Factory of String. The class
 * holds no state, so create() returns one shared instance.
 */
package com.lorratec.study.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AboutViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AboutViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method returns null, so callers never get a
    // null key.
    return Preconditions.checkNotNullFromProvides(AboutViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AboutViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AboutViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
