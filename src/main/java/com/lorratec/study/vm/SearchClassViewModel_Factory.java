/*
 * Builds SearchClassViewModel objects for Dagger. It holds a Provider<CommonRepository>, and each
 * get() asks the provider for a repository and passes it to newInstance. Because newInstance calls
 * the constructor, every get() produces a new view model.
 */
package com.lorratec.study.vm;

import com.lorratec.study.repository.CommonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchClassViewModel_Factory implements Factory<SearchClassViewModel> {
  private final Provider<CommonRepository> commonRepositoryProvider;

  public SearchClassViewModel_Factory(Provider<CommonRepository> commonRepositoryProvider) {
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public SearchClassViewModel get() {
    return newInstance(commonRepositoryProvider.get());
  }

  public static SearchClassViewModel_Factory create(
      Provider<CommonRepository> commonRepositoryProvider) {
    return new SearchClassViewModel_Factory(commonRepositoryProvider);
  }

  /**
   * This builds the view model directly from a given CommonRepository, without going through a
   * Provider.
   */
  public static SearchClassViewModel newInstance(CommonRepository commonRepository) {
    return new SearchClassViewModel(commonRepository);
  }
}
