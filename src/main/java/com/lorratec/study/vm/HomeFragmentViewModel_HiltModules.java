/*
 * Registers HomeFragmentViewModel with Hilt. BindsModule binds it into a ViewModel map under the
 * key com.lorratec.study.vm.HomeFragmentViewModel, and KeyModule adds that exact string to a set
 * of strings.
 */
package com.lorratec.study.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HomeFragmentViewModel_HiltModules {
  private HomeFragmentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The parameter type sets what Dagger supplies, and the return type sets the map's value type.
     */
    @Binds
    @IntoMap
    @StringKey("com.lorratec.study.vm.HomeFragmentViewModel")
    public abstract ViewModel binds(HomeFragmentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.lorratec.study.vm.HomeFragmentViewModel";
    }
  }
}
