/*
 * Creates StudentUpgradeViewModel objects for Dagger from two stored providers, one for
 * UserRepository and one for WxRepository. The providers are only kept at construction; each get
 * queries both and passes the results to newInstance, so every get returns a new view model.
 */
package com.lorratec.study.vm;

import com.lorratec.study.repository.UserRepository;
import com.lorratec.study.repository.WxRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StudentUpgradeViewModel_Factory implements Factory<StudentUpgradeViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<WxRepository> wxRepositoryProvider;

  public StudentUpgradeViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<WxRepository> wxRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.wxRepositoryProvider = wxRepositoryProvider;
  }

  @Override
  public StudentUpgradeViewModel get() {
    // The user repository is requested before the Wx repository, matching the constructor's
    // parameter order.
    return newInstance(userRepositoryProvider.get(), wxRepositoryProvider.get());
  }

  public static StudentUpgradeViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<WxRepository> wxRepositoryProvider) {
    return new StudentUpgradeViewModel_Factory(userRepositoryProvider, wxRepositoryProvider);
  }

  public static StudentUpgradeViewModel newInstance(UserRepository userRepository,
      WxRepository wxRepository) {
    return new StudentUpgradeViewModel(userRepository, wxRepository);
  }
}
