/*
 * Registers MoneyRecordsViewModel for Hilt. BindsModule maps the class-name string to the view
 * model, and KeyModule puts the same string into a set of strings.
 */
package com.lorratec.study.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MoneyRecordsViewModel_HiltModules {
  private MoneyRecordsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Dagger treats a duplicate use of this key in the same component's ViewModel map as a build
     * error.
     */
    @Binds
    @IntoMap
    @StringKey("com.lorratec.study.vm.MoneyRecordsViewModel")
    public abstract ViewModel binds(MoneyRecordsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.lorratec.study.vm.MoneyRecordsViewModel";
    }
  }
}
