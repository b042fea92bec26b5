/*
 * Registers NotificationsViewModel with Hilt: BindsModule enters the injected instance into a
 * ViewModel map under the class name string, and KeyModule puts the same string into a set of
 * keys.
 */
package com.lorratec.study.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NotificationsViewModel_HiltModules {
  private NotificationsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Dagger fulfils this by returning the argument itself typed as ViewModel, so nothing new is
     * built.
     */
    @Binds
    @IntoMap
    @StringKey("com.lorratec.study.vm.NotificationsViewModel")
    public abstract ViewModel binds(NotificationsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.lorratec.study.vm.NotificationsViewModel";
    }
  }
}
