/*
 * Supplies the PostcardViewModel key string: get defers to the static provide, which calls
 * KeyModule.provide and runs the value through a not-null check; create returns one shared
 * factory.
 */
package com.lorratec.study.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PostcardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PostcardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PostcardViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder is loaded only on the first create call, so one factory exists.
   */
  private static final class InstanceHolder {
    private static final PostcardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PostcardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
