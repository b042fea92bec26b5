/*
 * Registers LoginBindMobileViewModel for Hilt by mapping its class-name string to the view model
 * in BindsModule, and listing the same string in KeyModule's set contribution.
 */
package com.lorratec.study.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LoginBindMobileViewModel_HiltModules {
  private LoginBindMobileViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Dagger reports an error at build time if another map entry in the component reuses this key
     * string.
     */
    @Binds
    @IntoMap
    @StringKey("com.lorratec.study.vm.LoginBindMobileViewModel")
    public abstract ViewModel binds(LoginBindMobileViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.lorratec.study.vm.LoginBindMobileViewModel";
    }
  }
}
