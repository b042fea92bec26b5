/*
 * Registers OrderCreateViewModel with Hilt through two Dagger modules: BindsModule maps the class
 * name string to the instance as a ViewModel, and KeyModule adds that string to a set of keys.
 */
package com.lorratec.study.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OrderCreateViewModel_HiltModules {
  private OrderCreateViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.lorratec.study.vm.OrderCreateViewModel")
    public abstract ViewModel binds(OrderCreateViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same text as the @StringKey above, so the key set and the map agree.
      return "com.lorratec.study.vm.OrderCreateViewModel";
    }
  }
}
