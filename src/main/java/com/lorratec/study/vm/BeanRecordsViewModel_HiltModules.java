/*
 * Hooks BeanRecordsViewModel into Hilt under its fully qualified class name. BindsModule puts the
 * view model into a string-keyed ViewModel map, and KeyModule adds that same name to a set.
 */
package com.lorratec.study.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BeanRecordsViewModel_HiltModules {
  private BeanRecordsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.lorratec.study.vm.BeanRecordsViewModel")
    public abstract ViewModel binds(BeanRecordsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the @StringKey value in BindsModule, since both strings refer to
      // BeanRecordsViewModel.
      return "com.lorratec.study.vm.BeanRecordsViewModel";
    }
  }
}
