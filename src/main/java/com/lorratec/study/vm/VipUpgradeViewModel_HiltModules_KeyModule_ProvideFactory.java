/*
 * Supplies the VipUpgradeViewModel key string as a Dagger Factory. Both get and the static provide
 * read KeyModule.provide, while create always returns one shared instance.
 */
package com.lorratec.study.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VipUpgradeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VipUpgradeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws instead of passing on a null returned by the module method.
    return Preconditions.checkNotNullFromProvides(VipUpgradeViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder class on the first create call, which makes creating INSTANCE
   * lazy and thread-safe.
   */
  private static final class InstanceHolder {
    private static final VipUpgradeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VipUpgradeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
