/*
 * Creates SignInViewModel objects for Dagger from a stored UserRepository provider.
 */
package com.lorratec.study.vm;

import com.lorratec.study.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignInViewModel_Factory implements Factory<SignInViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  public SignInViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public SignInViewModel get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static SignInViewModel_Factory create(Provider<UserRepository> userRepositoryProvider) {
    return new SignInViewModel_Factory(userRepositoryProvider);
  }

  /**
   * Direct constructor call for callers already holding a repository.
   */
  public static SignInViewModel newInstance(UserRepository userRepository) {
    return new SignInViewModel(userRepository);
  }
}
