/*
 * Registers CollectViewModel with Dagger: BindsModule places it in a ViewModel map under its class
 * name, and KeyModule contributes that name to a set of strings.
 */
package com.lorratec.study.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CollectViewModel_HiltModules {
  private CollectViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Makes CollectViewModel serve as ViewModel for this key, with no method body and no extra
     * object.
     */
    @Binds
    @IntoMap
    @StringKey("com.lorratec.study.vm.CollectViewModel")
    public abstract ViewModel binds(CollectViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.lorratec.study.vm.CollectViewModel";
    }
  }
}
