/*
 * Builds AboutViewModel objects for Dagger from a Provider of CommonRepository. get() asks that
 * provider for a repository on every call, so each call yields a new view model, and newInstance()
 * builds one from a repository the caller already holds.
 */
package com.lorratec.study.vm;

import com.lorratec.study.repository.CommonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AboutViewModel_Factory implements Factory<AboutViewModel> {
  private final Provider<CommonRepository> commonRepositoryProvider;

  public AboutViewModel_Factory(Provider<CommonRepository> commonRepositoryProvider) {
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public AboutViewModel get() {
    // The repository is fetched here, when a view model is requested, not when the factory is
    // created.
    return newInstance(commonRepositoryProvider.get());
  }

  public static AboutViewModel_Factory create(
      Provider<CommonRepository> commonRepositoryProvider) {
    return new AboutViewModel_Factory(commonRepositoryProvider);
  }

  public static AboutViewModel newInstance(CommonRepository commonRepository) {
    return new AboutViewModel(commonRepository);
  }
}
