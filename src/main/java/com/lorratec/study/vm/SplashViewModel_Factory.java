/*
 * Creates SplashViewModel objects for Dagger from two stored providers, one for CommonRepository
 * and one for UserRepository. Neither provider is called at construction; get asks both for a
 * value on each call and passes them to newInstance.
 */
package com.lorratec.study.vm;

import com.lorratec.study.repository.CommonRepository;
import com.lorratec.study.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<CommonRepository> commonRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public SplashViewModel_Factory(Provider<CommonRepository> commonRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.commonRepositoryProvider = commonRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public SplashViewModel get() {
    // The common repository is fetched before the user repository, matching the constructor's
    // parameter order; since the two types differ, swapping them would not compile.
    return newInstance(commonRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static SplashViewModel_Factory create(Provider<CommonRepository> commonRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new SplashViewModel_Factory(commonRepositoryProvider, userRepositoryProvider);
  }

  public static SplashViewModel newInstance(CommonRepository commonRepository,
      UserRepository userRepository) {
    return new SplashViewModel(commonRepository, userRepository);
  }
}
