/*
 * Builds GroupCreateViewModel for Dagger. A UserRepository provider is stored at construction, and
 * each get() fetches a repository from it and passes it to newInstance, which invokes the
 * constructor.
 */
package com.lorratec.study.vm;

import com.lorratec.study.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupCreateViewModel_Factory implements Factory<GroupCreateViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  public GroupCreateViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GroupCreateViewModel get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static GroupCreateViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new GroupCreateViewModel_Factory(userRepositoryProvider);
  }

  /**
   * Usable directly when a repository is already in hand, bypassing the provider.
   */
  public static GroupCreateViewModel newInstance(UserRepository userRepository) {
    return new GroupCreateViewModel(userRepository);
  }
}
