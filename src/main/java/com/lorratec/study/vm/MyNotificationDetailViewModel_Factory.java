/*
 * Builds MyNotificationDetailViewModel objects from a CommonRepository provider. create wraps the
 * provider in a new factory, and each get asks that provider for a repository and hands it to
 * newInstance, which calls the constructor.
 */
package com.lorratec.study.vm;

import com.lorratec.study.repository.CommonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyNotificationDetailViewModel_Factory implements Factory<MyNotificationDetailViewModel> {
  private final Provider<CommonRepository> commonRepositoryProvider;

  public MyNotificationDetailViewModel_Factory(Provider<CommonRepository> commonRepositoryProvider) {
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  /**
   * Every call makes a fresh view model; whether the repository behind it is shared depends only
   * on the provider passed in.
   */
  @Override
  public MyNotificationDetailViewModel get() {
    return newInstance(commonRepositoryProvider.get());
  }

  public static MyNotificationDetailViewModel_Factory create(
      Provider<CommonRepository> commonRepositoryProvider) {
    return new MyNotificationDetailViewModel_Factory(commonRepositoryProvider);
  }

  public static MyNotificationDetailViewModel newInstance(CommonRepository commonRepository) {
    return new MyNotificationDetailViewModel(commonRepository);
  }
}
