/*
 * Creates StudentViewModel objects for Dagger from a stored UserRepository provider; get fetches a
 * repository on each call and passes it to newInstance, so every get builds a new view model
 * rather than reusing one.
 */
package com.lorratec.study.vm;

import com.lorratec.study.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StudentViewModel_Factory implements Factory<StudentViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  public StudentViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public StudentViewModel get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static StudentViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new StudentViewModel_Factory(userRepositoryProvider);
  }

  public static StudentViewModel newInstance(UserRepository userRepository) {
    return new StudentViewModel(userRepository);
  }
}
