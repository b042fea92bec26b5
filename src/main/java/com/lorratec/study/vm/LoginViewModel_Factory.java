/*
 * Builds LoginViewModel from three repositories: WxRepository, UserRepository and
 * CommonRepository. create stores one provider for each, and every get resolves all three in
 * declaration order and hands them to newInstance, which calls the constructor.
 */
package com.lorratec.study.vm;

import com.lorratec.study.repository.CommonRepository;
import com.lorratec.study.repository.UserRepository;
import com.lorratec.study.repository.WxRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<WxRepository> wxRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  /**
   * The providers are stored without being called, so no repository is created until the first
   * get.
   */
  public LoginViewModel_Factory(Provider<WxRepository> wxRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    this.wxRepositoryProvider = wxRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public LoginViewModel get() {
    // Evaluates wxRepositoryProvider, then userRepositoryProvider, then commonRepositoryProvider,
    // because Java evaluates arguments left to right. An exception from any of them stops
    // construction, and later providers are not called.
    return newInstance(wxRepositoryProvider.get(), userRepositoryProvider.get(), commonRepositoryProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<WxRepository> wxRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    return new LoginViewModel_Factory(wxRepositoryProvider, userRepositoryProvider, commonRepositoryProvider);
  }

  /**
   * The parameter order mirrors the LoginViewModel constructor exactly. Reordering either one
   * without the other would fail to compile, because the three types are distinct.
   */
  public static LoginViewModel newInstance(WxRepository wxRepository,
      UserRepository userRepository, CommonRepository commonRepository) {
    return new LoginViewModel(wxRepository, userRepository, commonRepository);
  }
}
