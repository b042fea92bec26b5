/*
 * Builds AlbumViewModel objects for Dagger, passing in a CommonRepository taken from the stored
 * Provider. Each get() call asks the provider again and returns a new view model. The static
 * newInstance() skips the provider altogether.
 */
package com.lorratec.study.vm;

import com.lorratec.study.repository.CommonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlbumViewModel_Factory implements Factory<AlbumViewModel> {
  private final Provider<CommonRepository> commonRepositoryProvider;

  public AlbumViewModel_Factory(Provider<CommonRepository> commonRepositoryProvider) {
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public AlbumViewModel get() {
    return newInstance(commonRepositoryProvider.get());
  }

  public static AlbumViewModel_Factory create(
      Provider<CommonRepository> commonRepositoryProvider) {
    return new AlbumViewModel_Factory(commonRepositoryProvider);
  }

  public static AlbumViewModel newInstance(CommonRepository commonRepository) {
    return new AlbumViewModel(commonRepository);
  }
}
