/*
 * Builds SubjectViewModel instances for Dagger. The constructor stores a CommonRepository
 * provider. get() pulls one repository from it and calls the static newInstance, which runs the
 * view model's constructor.
 */
package com.lorratec.study.vm;

import com.lorratec.study.repository.CommonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubjectViewModel_Factory implements Factory<SubjectViewModel> {
  private final Provider<CommonRepository> commonRepositoryProvider;

  public SubjectViewModel_Factory(Provider<CommonRepository> commonRepositoryProvider) {
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public SubjectViewModel get() {
    // Each call yields a new view model, and the provider governs whether the repository is
    // reused.
    return newInstance(commonRepositoryProvider.get());
  }

  public static SubjectViewModel_Factory create(
      Provider<CommonRepository> commonRepositoryProvider) {
    return new SubjectViewModel_Factory(commonRepositoryProvider);
  }

  public static SubjectViewModel newInstance(CommonRepository commonRepository) {
    return new SubjectViewModel(commonRepository);
  }
}
