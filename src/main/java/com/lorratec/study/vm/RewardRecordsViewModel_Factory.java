/*
 * Builds RewardRecordsViewModel objects for Dagger from a stored Provider<UserRepository>. Each
 * get() obtains a repository from the provider and passes it to newInstance, which calls the
 * constructor, so repeated calls yield distinct view models.
 */
package com.lorratec.study.vm;

import com.lorratec.study.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RewardRecordsViewModel_Factory implements Factory<RewardRecordsViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  public RewardRecordsViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public RewardRecordsViewModel get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static RewardRecordsViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new RewardRecordsViewModel_Factory(userRepositoryProvider);
  }

  /**
   * This creates the view model straight from an existing UserRepository without consulting any
   * Provider.
   */
  public static RewardRecordsViewModel newInstance(UserRepository userRepository) {
    return new RewardRecordsViewModel(userRepository);
  }
}
