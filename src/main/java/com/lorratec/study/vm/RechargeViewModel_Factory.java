/*
 * Builds RechargeViewModel objects from a CommonRepository provider. create wraps the provider in
 * a new factory; each get fetches a repository and passes it to newInstance, which calls the
 * constructor.
 */
package com.lorratec.study.vm;

import com.lorratec.study.repository.CommonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RechargeViewModel_Factory implements Factory<RechargeViewModel> {
  private final Provider<CommonRepository> commonRepositoryProvider;

  public RechargeViewModel_Factory(Provider<CommonRepository> commonRepositoryProvider) {
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  /**
   * Every call returns a new view model; any sharing of the repository comes from the provider
   * alone.
   */
  @Override
  public RechargeViewModel get() {
    return newInstance(commonRepositoryProvider.get());
  }

  public static RechargeViewModel_Factory create(
      Provider<CommonRepository> commonRepositoryProvider) {
    return new RechargeViewModel_Factory(commonRepositoryProvider);
  }

  public static RechargeViewModel newInstance(CommonRepository commonRepository) {
    return new RechargeViewModel(commonRepository);
  }
}
