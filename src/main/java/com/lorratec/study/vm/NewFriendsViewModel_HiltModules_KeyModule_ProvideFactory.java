/*
 * Supplies the NewFriendsViewModel key string: get defers to the static provide, which calls
 * KeyModule.provide and checks the result is not null.
 */
package com.lorratec.study.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewFriendsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NewFriendsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(NewFriendsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Nested holder delays building the single factory until create first reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final NewFriendsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NewFriendsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
