/*
 * Wraps the SubjectSortDetailViewModel key string in a Dagger Factory. The static provide() reads
 * KeyModule.provide() and fails if it returns null, get() delegates to it, and create() returns a
 * single shared factory.
 */
package com.lorratec.study.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SubjectSortDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SubjectSortDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SubjectSortDetailViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazily holds the sole instance, which is created the first time create() reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final SubjectSortDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SubjectSortDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
