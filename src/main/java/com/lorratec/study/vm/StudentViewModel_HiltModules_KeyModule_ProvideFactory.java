/*
 * Wraps KeyModule's StudentViewModel name as a Dagger factory: provide passes it through
 * checkNotNullFromProvides, which throws when the @Provides method returns null, and create
 * returns one lazily built shared instance.
 */
package com.lorratec.study.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StudentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static StudentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(StudentViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final StudentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StudentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
