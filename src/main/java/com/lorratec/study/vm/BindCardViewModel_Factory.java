/*
 * Builds BindCardViewModel objects for Dagger: get pulls a CommonRepository from the stored
 * provider and hands it to newInstance, which calls the constructor.
 */
package com.lorratec.study.vm;

import com.lorratec.study.repository.CommonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BindCardViewModel_Factory implements Factory<BindCardViewModel> {
  private final Provider<CommonRepository> commonRepositoryProvider;

  public BindCardViewModel_Factory(Provider<CommonRepository> commonRepositoryProvider) {
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public BindCardViewModel get() {
    // The repository is fetched when get is called, not when the factory is built, and each call
    // yields a new view model.
    return newInstance(commonRepositoryProvider.get());
  }

  public static BindCardViewModel_Factory create(
      Provider<CommonRepository> commonRepositoryProvider) {
    return new BindCardViewModel_Factory(commonRepositoryProvider);
  }

  public static BindCardViewModel newInstance(CommonRepository commonRepository) {
    return new BindCardViewModel(commonRepository);
  }
}
