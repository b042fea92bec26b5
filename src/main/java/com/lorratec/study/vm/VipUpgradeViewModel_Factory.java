/*
 * Builds a VipUpgradeViewModel for Dagger. On every get call it pulls a UserRepository and a
 * WxRepository from the two providers held here and hands them to the constructor through
 * newInstance.
 */
package com.lorratec.study.vm;

import com.lorratec.study.repository.UserRepository;
import com.lorratec.study.repository.WxRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VipUpgradeViewModel_Factory implements Factory<VipUpgradeViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<WxRepository> wxRepositoryProvider;

  public VipUpgradeViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<WxRepository> wxRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.wxRepositoryProvider = wxRepositoryProvider;
  }

  @Override
  public VipUpgradeViewModel get() {
    // Each provider is asked again on every call and a new view model is constructed each time, so
    // whether the repositories are shared depends only on how the supplied providers are scoped.
    return newInstance(userRepositoryProvider.get(), wxRepositoryProvider.get());
  }

  public static VipUpgradeViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider, Provider<WxRepository> wxRepositoryProvider) {
    return new VipUpgradeViewModel_Factory(userRepositoryProvider, wxRepositoryProvider);
  }

  /**
   * Static route that takes ready-made repositories instead of providers, passing them to the
   * constructor in this order.
   */
  public static VipUpgradeViewModel newInstance(UserRepository userRepository,
      WxRepository wxRepository) {
    return new VipUpgradeViewModel(userRepository, wxRepository);
  }
}
