/*
 * Registers StudentViewModel with Hilt: KeyModule adds its fully qualified class name to a string
 * set, and BindsModule binds it into a ViewModel map under that same name; the two literals must
 * stay identical.
 */
package com.lorratec.study.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class StudentViewModel_HiltModules {
  private StudentViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.lorratec.study.vm.StudentViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.lorratec.study.vm.StudentViewModel")
    public abstract ViewModel binds(StudentViewModel vm);
  }
}
