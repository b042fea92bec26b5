/*
 * Assembles LoginBindMobileViewModel from two repositories. The constructor stores a provider for
 * WxRepository and one for UserRepository, and get resolves both before calling newInstance.
 */
package com.lorratec.study.vm;

import com.lorratec.study.repository.UserRepository;
import com.lorratec.study.repository.WxRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginBindMobileViewModel_Factory implements Factory<LoginBindMobileViewModel> {
  /**
   * Held as providers rather than instances so each get call can obtain a fresh or scoped
   * repository, as the provider decides.
   */
  private final Provider<WxRepository> wxRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public LoginBindMobileViewModel_Factory(Provider<WxRepository> wxRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.wxRepositoryProvider = wxRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public LoginBindMobileViewModel get() {
    // Both providers are called, WxRepository first and then UserRepository. The order matters
    // only if a provider has side effects. Each call constructs a new view model.
    return newInstance(wxRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static LoginBindMobileViewModel_Factory create(
      Provider<WxRepository> wxRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new LoginBindMobileViewModel_Factory(wxRepositoryProvider, userRepositoryProvider);
  }

  /**
   * Argument order must match the LoginBindMobileViewModel constructor: WxRepository first, then
   * UserRepository.
   */
  public static LoginBindMobileViewModel newInstance(WxRepository wxRepository,
      UserRepository userRepository) {
    return new LoginBindMobileViewModel(wxRepository, userRepository);
  }
}
