/*
 * Registers VipUpgradeViewModel with Hilt's ViewModel lookup. KeyModule contributes the class name
 * to a set of strings, and BindsModule maps the injected instance to the ViewModel type under that
 * same string.
 */
package com.lorratec.study.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VipUpgradeViewModel_HiltModules {
  private VipUpgradeViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.lorratec.study.vm.VipUpgradeViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey must equal the string returned by KeyModule.provide, or the key set and the
     * map would not line up.
     */
    @Binds
    @IntoMap
    @StringKey("com.lorratec.study.vm.VipUpgradeViewModel")
    public abstract ViewModel binds(VipUpgradeViewModel viewModel);
  }
}
