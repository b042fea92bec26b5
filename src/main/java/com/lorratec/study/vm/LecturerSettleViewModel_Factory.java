/*
 * Creates LecturerSettleViewModel objects from a single CommonRepository dependency. Dagger calls
 * create once to wrap the provider, then calls get each time it needs a view model.
 */
package com.lorratec.study.vm;

import com.lorratec.study.repository.CommonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LecturerSettleViewModel_Factory implements Factory<LecturerSettleViewModel> {
  private final Provider<CommonRepository> commonRepositoryProvider;

  public LecturerSettleViewModel_Factory(Provider<CommonRepository> commonRepositoryProvider) {
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  /**
   * This does not cache anything: two calls yield two distinct view models, each built with
   * whatever the provider returns at that moment.
   */
  @Override
  public LecturerSettleViewModel get() {
    return newInstance(commonRepositoryProvider.get());
  }

  public static LecturerSettleViewModel_Factory create(
      Provider<CommonRepository> commonRepositoryProvider) {
    return new LecturerSettleViewModel_Factory(commonRepositoryProvider);
  }

  /**
   * Static so that code already holding a repository can build the view model without going
   * through a provider.
   */
  public static LecturerSettleViewModel newInstance(CommonRepository commonRepository) {
    return new LecturerSettleViewModel(commonRepository);
  }
}
