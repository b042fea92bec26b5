/*
 * Registers RecordingUploadViewModel with Dagger. KeyModule contributes a class-name string to a
 * multibound Set<String>, and BindsModule places the view model in a Map<String, ViewModel> under
 * that identical string.
 */
package com.lorratec.study.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RecordingUploadViewModel_HiltModules {
  private RecordingUploadViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.lorratec.study.vm.RecordingUploadViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key here must stay equal to the string KeyModule returns; a mismatch would split the
     * two registrations.
     */
    @Binds
    @IntoMap
    @StringKey("com.lorratec.study.vm.RecordingUploadViewModel")
    public abstract ViewModel binds(RecordingUploadViewModel vm);
  }
}
