/*
 * Builds BeanRecordsViewModel objects for Dagger, passing in a UserRepository obtained from the
 * stored Provider. Each get() call asks the provider again and returns a new view model, while
 * newInstance() bypasses the provider.
 */
package com.lorratec.study.vm;

import com.lorratec.study.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BeanRecordsViewModel_Factory implements Factory<BeanRecordsViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  public BeanRecordsViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public BeanRecordsViewModel get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static BeanRecordsViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new BeanRecordsViewModel_Factory(userRepositoryProvider);
  }

  public static BeanRecordsViewModel newInstance(UserRepository userRepository) {
    return new BeanRecordsViewModel(userRepository);
  }
}
