/*
 * Creates SortDetailViewModel objects for Dagger from a stored CommonRepository provider; get asks
 * the provider for a repository on each call and passes it to newInstance, which runs the
 * constructor directly.
 */
package com.lorratec.study.vm;

import com.lorratec.study.repository.CommonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SortDetailViewModel_Factory implements Factory<SortDetailViewModel> {
  private final Provider<CommonRepository> commonRepositoryProvider;

  public SortDetailViewModel_Factory(Provider<CommonRepository> commonRepositoryProvider) {
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public SortDetailViewModel get() {
    return newInstance(commonRepositoryProvider.get());
  }

  /**
   * Equivalent to the public constructor; both just store the provider without calling it.
   */
  public static SortDetailViewModel_Factory create(
      Provider<CommonRepository> commonRepositoryProvider) {
    return new SortDetailViewModel_Factory(commonRepositoryProvider);
  }

  public static SortDetailViewModel newInstance(CommonRepository commonRepository) {
    return new SortDetailViewModel(commonRepository);
  }
}
