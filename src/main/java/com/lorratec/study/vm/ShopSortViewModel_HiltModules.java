/*
 * Registers ShopSortViewModel with Dagger. KeyModule contributes a class-name string to a
 * multibound Set<String>, and BindsModule binds the view model into a Map<String, ViewModel> under
 * that same string.
 */
package com.lorratec.study.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ShopSortViewModel_HiltModules {
  private ShopSortViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.lorratec.study.vm.ShopSortViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must match the KeyModule string exactly, or the set entry and the map entry will
     * diverge.
     */
    @Binds
    @IntoMap
    @StringKey("com.lorratec.study.vm.ShopSortViewModel")
    public abstract ViewModel binds(ShopSortViewModel vm);
  }
}
