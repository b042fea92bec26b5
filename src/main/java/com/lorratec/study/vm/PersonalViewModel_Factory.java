/*
 * Builds PersonalViewModel objects from a UserRepository provider. create wraps the provider in a
 * new factory; each get asks it for a repository and hands that to newInstance, which calls the
 * constructor.
 */
package com.lorratec.study.vm;

import com.lorratec.study.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersonalViewModel_Factory implements Factory<PersonalViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  public PersonalViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * A fresh view model is made on each call.
   */
  @Override
  public PersonalViewModel get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static PersonalViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new PersonalViewModel_Factory(userRepositoryProvider);
  }

  public static PersonalViewModel newInstance(UserRepository userRepository) {
    return new PersonalViewModel(userRepository);
  }
}
