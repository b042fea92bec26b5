/*
 * Registers BeanCartViewModel with Hilt. BindsModule enters it into a map of ViewModel bindings
 * keyed by its fully qualified class name, and KeyModule adds that identical string to a set of
 * keys.
 */
package com.lorratec.study.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BeanCartViewModel_HiltModules {
  private BeanCartViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Being abstract and bodiless, this only tells Dagger to reuse the BeanCartViewModel binding
     * as the map value.
     */
    @Binds
    @IntoMap
    @StringKey("com.lorratec.study.vm.BeanCartViewModel")
    public abstract ViewModel binds(BeanCartViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.lorratec.study.vm.BeanCartViewModel";
    }
  }
}
