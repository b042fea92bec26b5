/*
 * Creates GroupDetailViewModel for Dagger from a UserRepository provider and a CommonRepository
 * provider. The constructor and create() only keep the providers, so nothing is fetched early.
 * Each get() asks both providers for a value and hands them to newInstance, which calls the
 * constructor with the user repository first.
 */
package com.lorratec.study.vm;

import com.lorratec.study.repository.CommonRepository;
import com.lorratec.study.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupDetailViewModel_Factory implements Factory<GroupDetailViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  public GroupDetailViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public GroupDetailViewModel get() {
    // If a provider throws, the call aborts before any view model is built.
    return newInstance(userRepositoryProvider.get(), commonRepositoryProvider.get());
  }

  public static GroupDetailViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    return new GroupDetailViewModel_Factory(userRepositoryProvider, commonRepositoryProvider);
  }

  public static GroupDetailViewModel newInstance(UserRepository userRepository,
      CommonRepository commonRepository) {
    return new GroupDetailViewModel(userRepository, commonRepository);
  }
}
