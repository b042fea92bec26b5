/*
 * Declares the Dagger bindings for SubjectSortDetailViewModel. BindsModule maps the class name
 * string to the view model as a ViewModel in a multibound map, and KeyModule contributes the
 * identical string to a multibound set of keys.
 */
package com.lorratec.study.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SubjectSortDetailViewModel_HiltModules {
  private SubjectSortDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.lorratec.study.vm.SubjectSortDetailViewModel")
    public abstract ViewModel binds(SubjectSortDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.lorratec.study.vm.SubjectSortDetailViewModel";
    }
  }
}
