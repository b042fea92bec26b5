/*
 * Builds a WithdrawViewModel for Dagger. On each get call it fetches a UserRepository and a
 * CommonRepository from the two stored providers and passes both, in that order, through
 * newInstance to the constructor.
 */
package com.lorratec.study.vm;

import com.lorratec.study.repository.CommonRepository;
import com.lorratec.study.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WithdrawViewModel_Factory implements Factory<WithdrawViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  public WithdrawViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public WithdrawViewModel get() {
    // Both providers are asked on every call and a new WithdrawViewModel is made each time.
    // Sharing of the repositories depends on how the providers were scoped when they were passed
    // to create.
    return newInstance(userRepositoryProvider.get(), commonRepositoryProvider.get());
  }

  public static WithdrawViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    // Only wraps the providers; no repository is requested until get runs.
    return new WithdrawViewModel_Factory(userRepositoryProvider, commonRepositoryProvider);
  }

  /**
   * Bypasses the providers for callers that already hold both repositories.
   */
  public static WithdrawViewModel newInstance(UserRepository userRepository,
      CommonRepository commonRepository) {
    return new WithdrawViewModel(userRepository, commonRepository);
  }
}
