/*
 * Registers MyNotificationDetailViewModel with Hilt through two Dagger modules: BindsModule puts
 * the injected instance into a ViewModel map under the class name string, and KeyModule adds that
 * same string to a set of keys.
 */
package com.lorratec.study.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MyNotificationDetailViewModel_HiltModules {
  private MyNotificationDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.lorratec.study.vm.MyNotificationDetailViewModel")
    public abstract ViewModel binds(MyNotificationDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same text as the @StringKey in BindsModule, so the key set and the map entry name the same
      // view model.
      return "com.lorratec.study.vm.MyNotificationDetailViewModel";
    }
  }
}
