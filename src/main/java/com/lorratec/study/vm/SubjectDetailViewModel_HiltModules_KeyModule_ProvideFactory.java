/*
 * Exposes the SubjectDetailViewModel key string as a Dagger Factory. get() and the static
 * provide() both return KeyModule.provide() after a non-null check, and create() hands out one
 * shared instance.
 */
package com.lorratec.study.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SubjectDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SubjectDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SubjectDetailViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: INSTANCE is built only when create() first touches this nested class.
   */
  private static final class InstanceHolder {
    private static final SubjectDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SubjectDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
