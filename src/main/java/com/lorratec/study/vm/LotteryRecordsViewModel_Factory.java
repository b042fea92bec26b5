/*
 * Creates LotteryRecordsViewModel objects using a UserRepository. The provider captured by create
 * is queried on each get, and newInstance performs the plain constructor call.
 */
package com.lorratec.study.vm;

import com.lorratec.study.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LotteryRecordsViewModel_Factory implements Factory<LotteryRecordsViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  public LotteryRecordsViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * No caching happens here: repeated calls produce separate view models, and the provider decides
   * whether they share a repository.
   */
  @Override
  public LotteryRecordsViewModel get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static LotteryRecordsViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new LotteryRecordsViewModel_Factory(userRepositoryProvider);
  }

  /**
   * Public and static so that a repository can be passed in directly, bypassing the provider.
   */
  public static LotteryRecordsViewModel newInstance(UserRepository userRepository) {
    return new LotteryRecordsViewModel(userRepository);
  }
}
