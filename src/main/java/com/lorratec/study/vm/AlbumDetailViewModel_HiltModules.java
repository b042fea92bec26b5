/*
 * Registers AlbumDetailViewModel with Hilt. BindsModule contributes it to a map of ViewModel
 * bindings keyed by its fully qualified class name, and KeyModule contributes that exact string to
 * a set of keys.
 */
package com.lorratec.study.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AlbumDetailViewModel_HiltModules {
  private AlbumDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key is a plain string, so renaming the class also needs this literal and the
     * KeyModule one changed to match.
     */
    @Binds
    @IntoMap
    @StringKey("com.lorratec.study.vm.AlbumDetailViewModel")
    public abstract ViewModel binds(AlbumDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.lorratec.study.vm.AlbumDetailViewModel";
    }
  }
}
