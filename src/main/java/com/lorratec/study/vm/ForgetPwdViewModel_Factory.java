/*
 * Builds ForgetPwdViewModel for Dagger: get asks the stored provider for a UserRepository and
 * hands it to newInstance, which calls the constructor.
 */
package com.lorratec.study.vm;

import com.lorratec.study.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgetPwdViewModel_Factory implements Factory<ForgetPwdViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  public ForgetPwdViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ForgetPwdViewModel get() {
    // The repository is fetched on each call, so every get returns a new view model.
    return newInstance(userRepositoryProvider.get());
  }

  public static ForgetPwdViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    // Each call wraps the provider in a new factory.
    return new ForgetPwdViewModel_Factory(userRepositoryProvider);
  }

  public static ForgetPwdViewModel newInstance(UserRepository userRepository) {
    return new ForgetPwdViewModel(userRepository);
  }
}
