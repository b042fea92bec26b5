/*
 * Builds NotificationsViewModel objects from a CommonRepository provider. create wraps the
 * provider in a new factory; each get fetches a repository and passes it to newInstance, which
 * calls the constructor.
 */
package com.lorratec.study.vm;

import com.lorratec.study.repository.CommonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationsViewModel_Factory implements Factory<NotificationsViewModel> {
  private final Provider<CommonRepository> commonRepositoryProvider;

  public NotificationsViewModel_Factory(Provider<CommonRepository> commonRepositoryProvider) {
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  /**
   * No caching happens here: every call builds a new view model.
   */
  @Override
  public NotificationsViewModel get() {
    return newInstance(commonRepositoryProvider.get());
  }

  public static NotificationsViewModel_Factory create(
      Provider<CommonRepository> commonRepositoryProvider) {
    return new NotificationsViewModel_Factory(commonRepositoryProvider);
  }

  public static NotificationsViewModel newInstance(CommonRepository commonRepository) {
    return new NotificationsViewModel(commonRepository);
  }
}
