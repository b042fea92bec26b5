/*
 * Wraps GoodsListViewModel_HiltModules.KeyModule.provide() as a Dagger Factory of its class-name
 * string. create() returns the one instance from InstanceHolder, and get() forwards to provide().
 */
package com.lorratec.study.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoodsListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GoodsListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method returns null, which cannot happen here because it returns a
    // literal.
    return Preconditions.checkNotNullFromProvides(GoodsListViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final GoodsListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GoodsListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
