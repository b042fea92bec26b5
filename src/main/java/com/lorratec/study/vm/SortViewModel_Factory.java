/*
 * Creates SortViewModel objects for Dagger from a stored CommonRepository provider; the provider
 * is not called until get, which fetches a repository each time and hands it to newInstance, so
 * each get yields a new view model.
 */
package com.lorratec.study.vm;

import com.lorratec.study.repository.CommonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SortViewModel_Factory implements Factory<SortViewModel> {
  private final Provider<CommonRepository> commonRepositoryProvider;

  public SortViewModel_Factory(Provider<CommonRepository> commonRepositoryProvider) {
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public SortViewModel get() {
    return newInstance(commonRepositoryProvider.get());
  }

  public static SortViewModel_Factory create(
      Provider<CommonRepository> commonRepositoryProvider) {
    return new SortViewModel_Factory(commonRepositoryProvider);
  }

  public static SortViewModel newInstance(CommonRepository commonRepository) {
    return new SortViewModel(commonRepository);
  }
}
