/*
 * Declares LotteryRecordsViewModel's Hilt registration. BindsModule places the view model in a map
 * keyed by its class-name string, and KeyModule adds that string to a set.
 */
package com.lorratec.study.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LotteryRecordsViewModel_HiltModules {
  private LotteryRecordsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The string here and the one KeyModule returns are separate literals that must stay
     * identical.
     */
    @Binds
    @IntoMap
    @StringKey("com.lorratec.study.vm.LotteryRecordsViewModel")
    public abstract ViewModel binds(LotteryRecordsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.lorratec.study.vm.LotteryRecordsViewModel";
    }
  }
}
