/*
 * Gives Dagger a Factory for the LotteryRecordsViewModel key string. get delegates to the static
 * provide, which null-checks KeyModule.provide, and create always returns the same lazily made
 * instance.
 */
package com.lorratec.study.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LotteryRecordsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LotteryRecordsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LotteryRecordsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holding INSTANCE in a nested class delays its creation until create first runs, without
   * synchronization.
   */
  private static final class InstanceHolder {
    private static final LotteryRecordsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LotteryRecordsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
