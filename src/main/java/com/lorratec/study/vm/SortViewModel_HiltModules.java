/*
 * Registers SortViewModel with Hilt: BindsModule places it in a ViewModel map under its fully
 * qualified class name, and KeyModule adds that same name to a string set; the two literals must
 * stay identical.
 */
package com.lorratec.study.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SortViewModel_HiltModules {
  private SortViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.lorratec.study.vm.SortViewModel")
    public abstract ViewModel binds(SortViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.lorratec.study.vm.SortViewModel";
    }
  }
}
