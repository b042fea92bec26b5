/*
 * Builds SubjectSortDetailViewModel instances for Dagger. A stored CommonRepository provider
 * supplies the one constructor argument. get() reads the provider and forwards the result to the
 * static newInstance, and create() is the static way to build the factory from that provider.
 */
package com.lorratec.study.vm;

import com.lorratec.study.repository.CommonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubjectSortDetailViewModel_Factory implements Factory<SubjectSortDetailViewModel> {
  private final Provider<CommonRepository> commonRepositoryProvider;

  public SubjectSortDetailViewModel_Factory(
      Provider<CommonRepository> commonRepositoryProvider) {
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public SubjectSortDetailViewModel get() {
    // The provider is queried on each call, so every get() returns a new view model.
    return newInstance(commonRepositoryProvider.get());
  }

  public static SubjectSortDetailViewModel_Factory create(
      Provider<CommonRepository> commonRepositoryProvider) {
    return new SubjectSortDetailViewModel_Factory(commonRepositoryProvider);
  }

  public static SubjectSortDetailViewModel newInstance(CommonRepository commonRepository) {
    return new SubjectSortDetailViewModel(commonRepository);
  }
}
