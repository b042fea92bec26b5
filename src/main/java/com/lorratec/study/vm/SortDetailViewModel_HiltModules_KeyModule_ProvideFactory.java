/*
 * Wraps KeyModule's SortDetailViewModel name as a Dagger factory: provide passes the value through
 * checkNotNullFromProvides, which throws if the @Provides method returned null, and create returns
 * one lazily built shared instance.
 */
package com.lorratec.study.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SortDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SortDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SortDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SortDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SortDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
