/*
 * Builds GroupBuyOrderViewModel for Dagger from two providers, one for UserRepository and one for
 * WxRepository. The constructor and create() only store the providers. Each get() then requests
 * one instance from each provider and passes them to newInstance, which calls the view model's
 * constructor.
 */
package com.lorratec.study.vm;

import com.lorratec.study.repository.UserRepository;
import com.lorratec.study.repository.WxRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupBuyOrderViewModel_Factory implements Factory<GroupBuyOrderViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<WxRepository> wxRepositoryProvider;

  public GroupBuyOrderViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<WxRepository> wxRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.wxRepositoryProvider = wxRepositoryProvider;
  }

  @Override
  public GroupBuyOrderViewModel get() {
    // Java evaluates the arguments left to right, so the user repository is requested before the
    // WxRepository.
    return newInstance(userRepositoryProvider.get(), wxRepositoryProvider.get());
  }

  public static GroupBuyOrderViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<WxRepository> wxRepositoryProvider) {
    return new GroupBuyOrderViewModel_Factory(userRepositoryProvider, wxRepositoryProvider);
  }

  public static GroupBuyOrderViewModel newInstance(UserRepository userRepository,
      WxRepository wxRepository) {
    return new GroupBuyOrderViewModel(userRepository, wxRepository);
  }
}
