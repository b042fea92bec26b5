/*
 * Registers PersonalViewModel with Hilt through two Dagger modules: BindsModule maps the class
 * name string to the instance as a ViewModel, and KeyModule adds that same string to a set of
 * keys.
 */
package com.lorratec.study.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PersonalViewModel_HiltModules {
  private PersonalViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Dagger implements this by returning the argument itself, so no object is created here.
     */
    @Binds
    @IntoMap
    @StringKey("com.lorratec.study.vm.PersonalViewModel")
    public abstract ViewModel binds(PersonalViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.lorratec.study.vm.PersonalViewModel";
    }
  }
}
