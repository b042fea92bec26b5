/*
 * Registers PostcardViewModel with Hilt through two Dagger modules: BindsModule maps the class
 * name string to the instance as a ViewModel, and KeyModule adds the same string to a set of keys.
 */
package com.lorratec.study.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PostcardViewModel_HiltModules {
  private PostcardViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.lorratec.study.vm.PostcardViewModel")
    public abstract ViewModel binds(PostcardViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Matches the @StringKey above, so the key set and the map entry line up.
      return "com.lorratec.study.vm.PostcardViewModel";
    }
  }
}
