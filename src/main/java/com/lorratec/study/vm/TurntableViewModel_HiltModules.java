/*
 * Adds TurntableViewModel to Dagger's multibound collections. BindsModule maps its fully qualified
 * class name to the view model as a ViewModel, and KeyModule contributes that name to a set of
 * keys.
 */
package com.lorratec.study.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TurntableViewModel_HiltModules {
  private TurntableViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.lorratec.study.vm.TurntableViewModel")
    public abstract ViewModel binds(TurntableViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.lorratec.study.vm.TurntableViewModel";
    }
  }
}
