/*
 * Produces MoneyRecordsViewModel objects from a UserRepository provider. The provider is stored by
 * the constructor and queried on every get, and newInstance then calls the constructor.
 */
package com.lorratec.study.vm;

import com.lorratec.study.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoneyRecordsViewModel_Factory implements Factory<MoneyRecordsViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  public MoneyRecordsViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Returns a new view model on every call. Any repository sharing comes from the provider's
   * scope, not from this factory.
   */
  @Override
  public MoneyRecordsViewModel get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static MoneyRecordsViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new MoneyRecordsViewModel_Factory(userRepositoryProvider);
  }

  /**
   * Static entry point for building the view model when a UserRepository is already at hand.
   */
  public static MoneyRecordsViewModel newInstance(UserRepository userRepository) {
    return new MoneyRecordsViewModel(userRepository);
  }
}
