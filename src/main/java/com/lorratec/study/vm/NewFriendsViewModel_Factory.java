/*
 * Builds NewFriendsViewModel objects from a UserRepository provider. create wraps the provider in
 * a new factory; get asks it for a repository on each call and passes that to newInstance, which
 * runs the constructor.
 */
package com.lorratec.study.vm;

import com.lorratec.study.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewFriendsViewModel_Factory implements Factory<NewFriendsViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  public NewFriendsViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public NewFriendsViewModel get() {
    // A new view model comes back on every call, never a cached one.
    return newInstance(userRepositoryProvider.get());
  }

  public static NewFriendsViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new NewFriendsViewModel_Factory(userRepositoryProvider);
  }

  public static NewFriendsViewModel newInstance(UserRepository userRepository) {
    return new NewFriendsViewModel(userRepository);
  }
}
