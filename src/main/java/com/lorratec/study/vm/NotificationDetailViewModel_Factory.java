/*
 * Builds NotificationDetailViewModel objects from a CommonRepository provider. create wraps the
 * provider in a new factory, and each get pulls a repository from it and passes that to
 * newInstance, which calls the constructor.
 */
package com.lorratec.study.vm;

import com.lorratec.study.repository.CommonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationDetailViewModel_Factory implements Factory<NotificationDetailViewModel> {
  private final Provider<CommonRepository> commonRepositoryProvider;

  public NotificationDetailViewModel_Factory(
      Provider<CommonRepository> commonRepositoryProvider) {
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  /**
   * Each call yields a fresh view model; the repository is shared only if the provider returns the
   * same instance.
   */
  @Override
  public NotificationDetailViewModel get() {
    return newInstance(commonRepositoryProvider.get());
  }

  public static NotificationDetailViewModel_Factory create(
      Provider<CommonRepository> commonRepositoryProvider) {
    return new NotificationDetailViewModel_Factory(commonRepositoryProvider);
  }

  public static NotificationDetailViewModel newInstance(CommonRepository commonRepository) {
    return new NotificationDetailViewModel(commonRepository);
  }
}
