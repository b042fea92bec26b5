/*
 * Creates GroupBuyViewModel for Dagger. It keeps a UserRepository provider and a WxRepository
 * provider, which the constructor and create() store untouched. Every get() takes one value from
 * each provider and passes both to newInstance, which calls the constructor in that order.
 */
package com.lorratec.study.vm;

import com.lorratec.study.repository.UserRepository;
import com.lorratec.study.repository.WxRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupBuyViewModel_Factory implements Factory<GroupBuyViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<WxRepository> wxRepositoryProvider;

  public GroupBuyViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<WxRepository> wxRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.wxRepositoryProvider = wxRepositoryProvider;
  }

  @Override
  public GroupBuyViewModel get() {
    // Each call asks both providers again, so repeated get() calls share repositories only if
    // those bindings are scoped.
    return newInstance(userRepositoryProvider.get(), wxRepositoryProvider.get());
  }

  public static GroupBuyViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<WxRepository> wxRepositoryProvider) {
    return new GroupBuyViewModel_Factory(userRepositoryProvider, wxRepositoryProvider);
  }

  public static GroupBuyViewModel newInstance(UserRepository userRepository,
      WxRepository wxRepository) {
    return new GroupBuyViewModel(userRepository, wxRepository);
  }
}
