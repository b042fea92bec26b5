/*
 * Supplies the RecordingListViewModel key string to Dagger. Both get() and the static provide()
 * return KeyModule.provide() after checkNotNullFromProvides, which throws on null. create() hands
 * out the same single instance every time.
 */
package com.lorratec.study.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecordingListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RecordingListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RecordingListViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is initialized once, the first time the JVM loads this nested class during create().
   */
  private static final class InstanceHolder {
    private static final RecordingListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RecordingListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
