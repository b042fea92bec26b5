/*
 * Wraps KeyModule.provide() for BeanGoodsDetailViewModel as a Dagger Factory of String. No state
 * is held, so create() always returns the single instance kept in InstanceHolder.
 */
package com.lorratec.study.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BeanGoodsDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BeanGoodsDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws a NullPointerException if KeyModule.provide() returns null, rather than handing null
    // on.
    return Preconditions.checkNotNullFromProvides(BeanGoodsDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BeanGoodsDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BeanGoodsDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
