/*
 * Returns the AlbumDetailViewModel key string through a Dagger Factory. get() delegates to the
 * static provide(), which calls KeyModule.provide() and rejects a null result.
 */
package com.lorratec.study.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AlbumDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AlbumDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AlbumDetailViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * A nested holder defers creating the instance until create() first runs, and class
   * initialization keeps it to a single instance.
   */
  private static final class InstanceHolder {
    private static final AlbumDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AlbumDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
