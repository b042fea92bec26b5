/*
 * Supplies the RewardRecordsViewModel key string to Dagger. get() and the static provide() both
 * return KeyModule.provide() checked by checkNotNullFromProvides, which throws if it is null.
 * create() always returns one shared instance.
 */
package com.lorratec.study.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RewardRecordsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RewardRecordsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RewardRecordsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder defers building INSTANCE until the first create() call and then keeps it.
   */
  private static final class InstanceHolder {
    private static final RewardRecordsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RewardRecordsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
