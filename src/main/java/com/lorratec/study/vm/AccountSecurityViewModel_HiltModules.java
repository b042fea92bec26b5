/*
 * Registers AccountSecurityViewModel with Hilt. BindsModule maps its fully qualified class name to
 * the view model in a string-keyed ViewModel map, and KeyModule adds that same name to a set of
 * strings.
 */
package com.lorratec.study.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AccountSecurityViewModel_HiltModules {
  private AccountSecurityViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The method is abstract and has no body: Dagger reads only its signature to route the map
     * entry to the AccountSecurityViewModel binding.
     */
    @Binds
    @IntoMap
    @StringKey("com.lorratec.study.vm.AccountSecurityViewModel")
    public abstract ViewModel binds(AccountSecurityViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.lorratec.study.vm.AccountSecurityViewModel";
    }
  }
}
