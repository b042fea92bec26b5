/*
 * Hooks AlbumViewModel into Hilt under its fully qualified class name. BindsModule puts the view
 * model into a string-keyed ViewModel map, and KeyModule adds the same name to a set.
 */
package com.lorratec.study.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AlbumViewModel_HiltModules {
  private AlbumViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.lorratec.study.vm.AlbumViewModel")
    public abstract ViewModel binds(AlbumViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Has to equal the @StringKey literal in BindsModule, or the set entry and the map entry
      // stop referring to the same view model.
      return "com.lorratec.study.vm.AlbumViewModel";
    }
  }
}
