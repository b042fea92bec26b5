/*
 * Connects GroupCreateViewModel to Hilt. BindsModule binds it into a ViewModel map under its fully
 * qualified class name, and KeyModule adds that same name to a set of strings.
 */
package com.lorratec.study.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class GroupCreateViewModel_HiltModules {
  private GroupCreateViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.lorratec.study.vm.GroupCreateViewModel")
    public abstract ViewModel binds(GroupCreateViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns a fixed literal, so the set entry never varies.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.lorratec.study.vm.GroupCreateViewModel";
    }
  }
}
