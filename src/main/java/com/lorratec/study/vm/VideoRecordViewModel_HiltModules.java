/*
 * Registers VideoRecordViewModel with Dagger under its fully qualified class name. BindsModule
 * adds the view model to a String-keyed ViewModel map, and KeyModule adds the name to a set of
 * strings.
 */
package com.lorratec.study.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VideoRecordViewModel_HiltModules {
  private VideoRecordViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.lorratec.study.vm.VideoRecordViewModel")
    public abstract ViewModel binds(VideoRecordViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.lorratec.study.vm.VideoRecordViewModel";
    }
  }
}
