/*
 * Adds BeanGoodsDetailViewModel to Hilt's registry of view models. BindsModule maps its fully
 * qualified class name to the view model in a string-keyed ViewModel map, and KeyModule adds the
 * same name to a set of strings.
 */
package com.lorratec.study.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BeanGoodsDetailViewModel_HiltModules {
  private BeanGoodsDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.lorratec.study.vm.BeanGoodsDetailViewModel")
    public abstract ViewModel binds(BeanGoodsDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Has to stay identical to the @StringKey literal above for the two entries to match.
      return "com.lorratec.study.vm.BeanGoodsDetailViewModel";
    }
  }
}
