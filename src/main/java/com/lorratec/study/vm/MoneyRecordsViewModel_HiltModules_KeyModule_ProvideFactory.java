/*
 * Supplies the MoneyRecordsViewModel key string: get and the static provide both call
 * KeyModule.provide and pass the result through a not-null check, while create hands out one
 * shared factory.
 */
package com.lorratec.study.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoneyRecordsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MoneyRecordsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MoneyRecordsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialized only when create first reads INSTANCE, so the single factory
   * is built lazily and once.
   */
  private static final class InstanceHolder {
    private static final MoneyRecordsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MoneyRecordsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
