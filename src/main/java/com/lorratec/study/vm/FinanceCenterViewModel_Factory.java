/*
 * Builds FinanceCenterViewModel for Dagger: get takes a UserRepository from the stored provider
 * and passes it to newInstance, which calls the constructor.
 */
package com.lorratec.study.vm;

import com.lorratec.study.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FinanceCenterViewModel_Factory implements Factory<FinanceCenterViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  public FinanceCenterViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public FinanceCenterViewModel get() {
    // Nothing is cached, so each call gives a new view model.
    return newInstance(userRepositoryProvider.get());
  }

  public static FinanceCenterViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    // A new factory wraps the given provider on every call.
    return new FinanceCenterViewModel_Factory(userRepositoryProvider);
  }

  public static FinanceCenterViewModel newInstance(UserRepository userRepository) {
    return new FinanceCenterViewModel(userRepository);
  }
}
