/*
 * Registers StationDetailViewModel with Hilt: BindsModule binds it into a ViewModel map keyed by
 * its fully qualified class name, and KeyModule adds that same name to a string set, so the two
 * literals must stay identical.
 */
package com.lorratec.study.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class StationDetailViewModel_HiltModules {
  private StationDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.lorratec.study.vm.StationDetailViewModel")
    public abstract ViewModel binds(StationDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.lorratec.study.vm.StationDetailViewModel";
    }
  }
}
