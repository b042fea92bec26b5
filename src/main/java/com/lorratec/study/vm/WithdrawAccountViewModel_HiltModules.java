/*
 * Registers WithdrawAccountViewModel with Hilt's ViewModel lookup. KeyModule contributes the class
 * name to a string set, and BindsModule maps the injected instance to ViewModel under that same
 * string.
 */
package com.lorratec.study.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WithdrawAccountViewModel_HiltModules {
  private WithdrawAccountViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.lorratec.study.vm.WithdrawAccountViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key has to match KeyModule.provide exactly, or the set and the map would disagree.
     */
    @Binds
    @IntoMap
    @StringKey("com.lorratec.study.vm.WithdrawAccountViewModel")
    public abstract ViewModel binds(WithdrawAccountViewModel viewModel);
  }
}
