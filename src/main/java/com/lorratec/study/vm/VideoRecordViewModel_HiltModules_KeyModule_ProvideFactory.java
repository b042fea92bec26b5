/*
 * Presents the VideoRecordViewModel key string as a Dagger Factory. get() returns provide(), which
 * applies a non-null check to KeyModule.provide(), and create() returns one shared instance.
 */
package com.lorratec.study.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoRecordViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VideoRecordViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(VideoRecordViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: INSTANCE is built on the first call to create().
   */
  private static final class InstanceHolder {
    private static final VideoRecordViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VideoRecordViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
