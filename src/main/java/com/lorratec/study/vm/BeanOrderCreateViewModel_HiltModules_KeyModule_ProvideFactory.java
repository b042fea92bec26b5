/*
 * Returns the BeanOrderCreateViewModel key string through a Dagger Factory. get() delegates to the
 * static provide(), which calls KeyModule.provide() and rejects a null result.
 */
package com.lorratec.study.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BeanOrderCreateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BeanOrderCreateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BeanOrderCreateViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder delays creating the instance until create() is first called, and class
   * initialization keeps it to one instance.
   */
  private static final class InstanceHolder {
    private static final BeanOrderCreateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BeanOrderCreateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
