/*
 * Wraps GroupListViewModel's class-name key in a Dagger Factory. get() and the static provide()
 * both return the null-checked KeyModule.provide() result, and create() returns a single instance.
 */
package com.lorratec.study.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GroupListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GroupListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(GroupListViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Initialized on the first use of InstanceHolder, inside create().
     */
    private static final GroupListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GroupListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
