/*
 * Contributes LecturerSettleViewModel to Hilt's view-model multibindings. The abstract BindsModule
 * maps the class-name string to the instance, and KeyModule contributes that identical string to a
 * key set.
 */
package com.lorratec.study.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LecturerSettleViewModel_HiltModules {
  private LecturerSettleViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map value type is ViewModel, so this binding compiles only if LecturerSettleViewModel
     * extends it.
     */
    @Binds
    @IntoMap
    @StringKey("com.lorratec.study.vm.LecturerSettleViewModel")
    public abstract ViewModel binds(LecturerSettleViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.lorratec.study.vm.LecturerSettleViewModel";
    }
  }
}
