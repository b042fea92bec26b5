/*
 * Supplies GroupBuyOrderViewModel's class-name key to Dagger. get() and the static provide() both
 * return KeyModule.provide() after a not-null check, and create() reuses one instance.
 */
package com.lorratec.study.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GroupBuyOrderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GroupBuyOrderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(GroupBuyOrderViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The holder class defers creation until create() first touches it.
     */
    private static final GroupBuyOrderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GroupBuyOrderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
