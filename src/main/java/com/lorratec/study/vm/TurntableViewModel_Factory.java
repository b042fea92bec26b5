/*
 * Builds TurntableViewModel instances for Dagger. The factory keeps a provider of
 * CommonRepository. get() takes a repository from it and passes it to the static newInstance,
 * which calls the view model's constructor, and create() builds the factory.
 */
package com.lorratec.study.vm;

import com.lorratec.study.repository.CommonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TurntableViewModel_Factory implements Factory<TurntableViewModel> {
  private final Provider<CommonRepository> commonRepositoryProvider;

  public TurntableViewModel_Factory(Provider<CommonRepository> commonRepositoryProvider) {
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public TurntableViewModel get() {
    // Every call builds a new view model, and the provider controls whether the repository is
    // shared.
    return newInstance(commonRepositoryProvider.get());
  }

  public static TurntableViewModel_Factory create(
      Provider<CommonRepository> commonRepositoryProvider) {
    return new TurntableViewModel_Factory(commonRepositoryProvider);
  }

  public static TurntableViewModel newInstance(CommonRepository commonRepository) {
    return new TurntableViewModel(commonRepository);
  }
}
