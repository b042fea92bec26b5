/*
 * Builds DiscoverViewModel for Dagger: get asks the stored provider for a CommonRepository and
 * hands it to newInstance, which calls the constructor.
 */
package com.lorratec.study.vm;

import com.lorratec.study.repository.CommonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscoverViewModel_Factory implements Factory<DiscoverViewModel> {
  private final Provider<CommonRepository> commonRepositoryProvider;

  public DiscoverViewModel_Factory(Provider<CommonRepository> commonRepositoryProvider) {
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public DiscoverViewModel get() {
    // The repository is fetched on each call, so every get returns a new view model.
    return newInstance(commonRepositoryProvider.get());
  }

  public static DiscoverViewModel_Factory create(
      Provider<CommonRepository> commonRepositoryProvider) {
    // Each call makes a separate factory around the given provider.
    return new DiscoverViewModel_Factory(commonRepositoryProvider);
  }

  public static DiscoverViewModel newInstance(CommonRepository commonRepository) {
    return new DiscoverViewModel(commonRepository);
  }
}
