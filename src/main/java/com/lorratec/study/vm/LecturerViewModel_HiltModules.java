/*
 * Binds LecturerViewModel into Hilt's string-keyed ViewModel map and adds the matching class-name
 * string to a set through KeyModule. Both use the same literal, so renaming the class means
 * updating both strings.
 */
package com.lorratec.study.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LecturerViewModel_HiltModules {
  private LecturerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.lorratec.study.vm.LecturerViewModel")
    public abstract ViewModel binds(LecturerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.lorratec.study.vm.LecturerViewModel";
    }
  }
}
