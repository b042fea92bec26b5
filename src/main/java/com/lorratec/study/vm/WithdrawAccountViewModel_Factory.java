/*
 * Creates a WithdrawAccountViewModel for Dagger. Each get call takes a CommonRepository from the
 * stored provider and hands it to the constructor through newInstance.
 */
package com.lorratec.study.vm;

import com.lorratec.study.repository.CommonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WithdrawAccountViewModel_Factory implements Factory<WithdrawAccountViewModel> {
  private final Provider<CommonRepository> commonRepositoryProvider;

  public WithdrawAccountViewModel_Factory(Provider<CommonRepository> commonRepositoryProvider) {
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public WithdrawAccountViewModel get() {
    // The provider is called anew every time, so each get returns a fresh view model, and the
    // repository is shared only if the provider is scoped.
    return newInstance(commonRepositoryProvider.get());
  }

  public static WithdrawAccountViewModel_Factory create(
      Provider<CommonRepository> commonRepositoryProvider) {
    return new WithdrawAccountViewModel_Factory(commonRepositoryProvider);
  }

  /**
   * Direct construction path for callers that already hold a CommonRepository.
   */
  public static WithdrawAccountViewModel newInstance(CommonRepository commonRepository) {
    return new WithdrawAccountViewModel(commonRepository);
  }
}
