/*
 * Supplies the OrderCreateViewModel key string: get defers to the static provide, which calls
 * KeyModule.provide and passes the value through a not-null check.
 */
package com.lorratec.study.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderCreateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OrderCreateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OrderCreateViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder initialization waits for the first create call, so one factory is built on demand.
   */
  private static final class InstanceHolder {
    private static final OrderCreateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderCreateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
