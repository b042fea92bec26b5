/*
 * Provides GroupBuyViewModel's class-name string as a Dagger Factory. get() forwards to the static
 * provide(), which null-checks KeyModule's literal, and create() returns the shared instance.
 */
package com.lorratec.study.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GroupBuyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GroupBuyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(GroupBuyViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Created once, when create() first loads InstanceHolder.
     */
    private static final GroupBuyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GroupBuyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
