/*
 * Creates a WebViewModel for Dagger. The get method takes a CommonRepository from the held
 * provider and passes it through newInstance to the constructor.
 */
package com.lorratec.study.vm;

import com.lorratec.study.repository.CommonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebViewModel_Factory implements Factory<WebViewModel> {
  private final Provider<CommonRepository> commonRepositoryProvider;

  public WebViewModel_Factory(Provider<CommonRepository> commonRepositoryProvider) {
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public WebViewModel get() {
    // The provider is queried on every call and a new WebViewModel is built each time.
    return newInstance(commonRepositoryProvider.get());
  }

  public static WebViewModel_Factory create(
      Provider<CommonRepository> commonRepositoryProvider) {
    return new WebViewModel_Factory(commonRepositoryProvider);
  }

  /**
   * Lets callers that already hold a repository build the view model without going through a
   * provider.
   */
  public static WebViewModel newInstance(CommonRepository commonRepository) {
    return new WebViewModel(commonRepository);
  }
}
