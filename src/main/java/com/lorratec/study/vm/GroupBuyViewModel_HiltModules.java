/*
 * Registers GroupBuyViewModel with Hilt. BindsModule enters it into a ViewModel map keyed by
 * com.lorratec.study.vm.GroupBuyViewModel, and KeyModule adds that key string to a set of strings.
 */
package com.lorratec.study.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class GroupBuyViewModel_HiltModules {
  private GroupBuyViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.lorratec.study.vm.GroupBuyViewModel")
    public abstract ViewModel binds(GroupBuyViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.lorratec.study.vm.GroupBuyViewModel";
    }
  }
}
