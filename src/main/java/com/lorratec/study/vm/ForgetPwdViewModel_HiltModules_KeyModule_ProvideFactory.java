/*
 * Hands Dagger the string from ForgetPwdViewModel_HiltModules.KeyModule.provide(). get() and the
 * static provide() share one path, and create() returns a single stateless instance.
 */
package com.lorratec.study.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ForgetPwdViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ForgetPwdViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ForgetPwdViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Built on the first create() call, since the nested holder class is initialized only then.
     */
    private static final ForgetPwdViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ForgetPwdViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
