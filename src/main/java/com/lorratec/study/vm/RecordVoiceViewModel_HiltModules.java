/*
 * Registers RecordVoiceViewModel with Dagger. KeyModule contributes its class-name string to a
 * multibound Set<String>, and BindsModule binds the view model into a Map<String, ViewModel> under
 * that same string.
 */
package com.lorratec.study.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RecordVoiceViewModel_HiltModules {
  private RecordVoiceViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.lorratec.study.vm.RecordVoiceViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.lorratec.study.vm.RecordVoiceViewModel")
    public abstract ViewModel binds(RecordVoiceViewModel vm);
  }
}
