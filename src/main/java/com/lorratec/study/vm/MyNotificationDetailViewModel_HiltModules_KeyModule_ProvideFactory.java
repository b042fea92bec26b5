/*
 * Supplies the MyNotificationDetailViewModel key string: get and the static provide both call
 * KeyModule.provide and pass its value through a not-null check, which throws if null comes back;
 * create returns one shared factory.
 */
package com.lorratec.study.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyNotificationDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MyNotificationDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MyNotificationDetailViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Loaded on the first create call, so INSTANCE is built once, on demand.
   */
  private static final class InstanceHolder {
    private static final MyNotificationDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyNotificationDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
