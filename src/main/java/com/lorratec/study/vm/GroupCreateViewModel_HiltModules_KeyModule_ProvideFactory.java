/*
 * Gives Dagger GroupCreateViewModel's class-name key through a singleton Factory. create() returns
 * the held instance, and get() delegates to the static provide().
 */
package com.lorratec.study.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GroupCreateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GroupCreateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Dagger's check throws on a null provided value, and this literal never triggers it.
    return Preconditions.checkNotNullFromProvides(GroupCreateViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final GroupCreateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GroupCreateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
