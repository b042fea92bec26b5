/*
 * Wraps LecturerSettleViewModel_HiltModules.KeyModule.provide as a Factory of String. Every get
 * call goes through the static provide, which throws instead of returning null, and create shares
 * one instance built on first use.
 */
package com.lorratec.study.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LecturerSettleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LecturerSettleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LecturerSettleViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy-holder idiom: the singleton is created when InstanceHolder is first loaded, which happens
   * inside create.
   */
  private static final class InstanceHolder {
    private static final LecturerSettleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LecturerSettleViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
