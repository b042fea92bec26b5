/*
 * Exposes KeyModule's class-name string for GoodsDetailViewModel as a Dagger Factory. get()
 * delegates to the static provide(), which applies Dagger's null check.
 */
package com.lorratec.study.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoodsDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GoodsDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(GoodsDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Created lazily on the first create() call through holder-class initialization, so all
     * callers share it.
     */
    private static final GoodsDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GoodsDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
