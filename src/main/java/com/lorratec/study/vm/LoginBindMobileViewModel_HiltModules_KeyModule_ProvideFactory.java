/*
 * Turns the LoginBindMobileViewModel key string into a Factory. get forwards to the static
 * provide, which throws if KeyModule returns null, and create returns one instance held lazily.
 */
package com.lorratec.study.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginBindMobileViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LoginBindMobileViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LoginBindMobileViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The instance is built when create first loads this holder, with class initialization guarding
   * against concurrent creation.
   */
  private static final class InstanceHolder {
    private static final LoginBindMobileViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoginBindMobileViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
