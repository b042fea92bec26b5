/*
 * Exposes the BeanCartViewModel key string as a Dagger Factory. Both get() and the static
 * provide() return KeyModule.provide(), and create() hands out one shared instance.
 */
package com.lorratec.study.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BeanCartViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BeanCartViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the @Provides method returns null, so no null key can reach the set.
    return Preconditions.checkNotNullFromProvides(BeanCartViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BeanCartViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BeanCartViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
