/*
 * Registers WithdrawViewModel with Hilt's ViewModel lookup. KeyModule puts the class name into a
 * set of strings, and BindsModule binds the injected instance into a ViewModel map under that same
 * string.
 */
package com.lorratec.study.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WithdrawViewModel_HiltModules {
  private WithdrawViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.lorratec.study.vm.WithdrawViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey must match the KeyModule string exactly.
     */
    @Binds
    @IntoMap
    @StringKey("com.lorratec.study.vm.WithdrawViewModel")
    public abstract ViewModel binds(WithdrawViewModel viewModel);
  }
}
