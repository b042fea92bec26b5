/*
 * Registers AuthViewModel with Hilt using one fully qualified class-name string. BindsModule
 * places the view model in a string-keyed map of ViewModel bindings, and KeyModule puts the same
 * string into a set of keys.
 */
package com.lorratec.study.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AuthViewModel_HiltModules {
  private AuthViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.lorratec.study.vm.AuthViewModel")
    public abstract ViewModel binds(AuthViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the @StringKey value on BindsModule.binds, since both entries name
      // AuthViewModel.
      return "com.lorratec.study.vm.AuthViewModel";
    }
  }
}
