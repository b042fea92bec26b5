/*
 * Registers NewFriendsViewModel with Hilt: BindsModule maps the class name string to the injected
 * instance as a ViewModel, and KeyModule contributes the same string to a set of keys.
 */
package com.lorratec.study.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NewFriendsViewModel_HiltModules {
  private NewFriendsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.lorratec.study.vm.NewFriendsViewModel")
    public abstract ViewModel binds(NewFriendsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.lorratec.study.vm.NewFriendsViewModel";
    }
  }
}
