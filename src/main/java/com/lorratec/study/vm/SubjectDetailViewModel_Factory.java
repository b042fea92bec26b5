/*
 * Builds SubjectDetailViewModel instances for Dagger. The factory holds a provider of
 * CommonRepository. Each get() call pulls a repository from that provider and passes it to the
 * static newInstance, which calls the view model's constructor.
 */
package com.lorratec.study.vm;

import com.lorratec.study.repository.CommonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubjectDetailViewModel_Factory implements Factory<SubjectDetailViewModel> {
  private final Provider<CommonRepository> commonRepositoryProvider;

  public SubjectDetailViewModel_Factory(Provider<CommonRepository> commonRepositoryProvider) {
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public SubjectDetailViewModel get() {
    // A new view model is built on every call, while the provider decides whether the repository
    // behind it is shared.
    return newInstance(commonRepositoryProvider.get());
  }

  public static SubjectDetailViewModel_Factory create(
      Provider<CommonRepository> commonRepositoryProvider) {
    return new SubjectDetailViewModel_Factory(commonRepositoryProvider);
  }

  public static SubjectDetailViewModel newInstance(CommonRepository commonRepository) {
    return new SubjectDetailViewModel(commonRepository);
  }
}
