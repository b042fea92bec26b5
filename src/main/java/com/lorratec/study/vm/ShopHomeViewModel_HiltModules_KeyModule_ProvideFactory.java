/*
 * Supplies the ShopHomeViewModel key string to Dagger. get() forwards to the static provide(),
 * which wraps KeyModule.provide() in checkNotNullFromProvides so a null result throws. create()
 * reuses one instance.
 */
package com.lorratec.study.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShopHomeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ShopHomeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ShopHomeViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is built lazily on the first create() call and then shared by every caller.
   */
  private static final class InstanceHolder {
    private static final ShopHomeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShopHomeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
