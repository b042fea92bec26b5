/*
 * Provides the WithdrawAccountViewModel key string as a Dagger Factory. Both get and the static
 * provide route through KeyModule.provide, and create returns a single shared instance.
 */
package com.lorratec.study.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WithdrawAccountViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WithdrawAccountViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws rather than returning null if the module method produces null.
    return Preconditions.checkNotNullFromProvides(WithdrawAccountViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM runs this holder's initializer on the first create call, giving lazy, thread-safe
   * creation of INSTANCE.
   */
  private static final class InstanceHolder {
    private static final WithdrawAccountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WithdrawAccountViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
