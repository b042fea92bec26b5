/*
 * Supplies the SendTimelineViewModel key string to Dagger. get() and the static provide() both
 * return KeyModule.provide() after checkNotNullFromProvides, which throws when it is null.
 * create() returns one shared instance.
 */
package com.lorratec.study.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SendTimelineViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SendTimelineViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SendTimelineViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes INSTANCE when this nested class first loads, which happens inside
   * create().
   */
  private static final class InstanceHolder {
    private static final SendTimelineViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SendTimelineViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
