/*
 * Registers StationSortDetailViewModel with Hilt: BindsModule puts it into a ViewModel map under
 * its fully qualified class name, and KeyModule adds the same name to a string set; both literals
 * must stay identical.
 */
package com.lorratec.study.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class StationSortDetailViewModel_HiltModules {
  private StationSortDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.lorratec.study.vm.StationSortDetailViewModel")
    public abstract ViewModel binds(StationSortDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.lorratec.study.vm.StationSortDetailViewModel";
    }
  }
}
