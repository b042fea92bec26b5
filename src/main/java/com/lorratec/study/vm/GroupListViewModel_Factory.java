/*
 * Produces GroupListViewModel for Dagger. Every get() queries the UserRepository provider saved by
 * the constructor and passes the result to newInstance, which calls the constructor.
 */
package com.lorratec.study.vm;

import com.lorratec.study.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupListViewModel_Factory implements Factory<GroupListViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  public GroupListViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GroupListViewModel get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static GroupListViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    // Equivalent to the public constructor, and neither one touches the provider.
    return new GroupListViewModel_Factory(userRepositoryProvider);
  }

  public static GroupListViewModel newInstance(UserRepository userRepository) {
    return new GroupListViewModel(userRepository);
  }
}
