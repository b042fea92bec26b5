/*
 * Supplies the RecordVoiceViewModel key string to Dagger. get() delegates to the static provide(),
 * which wraps KeyModule.provide() in checkNotNullFromProvides so a null result throws instead of
 * propagating.
 */
package com.lorratec.study.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecordVoiceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RecordVoiceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RecordVoiceViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class creates INSTANCE lazily the first time create() is called, and every later
   * call reuses it.
   */
  private static final class InstanceHolder {
    private static final RecordVoiceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RecordVoiceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
