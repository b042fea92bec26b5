/*
 * Builds VideoListViewModel instances for Dagger. The factory stores a CommonRepository provider.
 * get() reads one repository and forwards it to the static newInstance, which calls the
 * constructor, and create() builds the factory.
 */
package com.lorratec.study.vm;

import com.lorratec.study.repository.CommonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoListViewModel_Factory implements Factory<VideoListViewModel> {
  private final Provider<CommonRepository> commonRepositoryProvider;

  public VideoListViewModel_Factory(Provider<CommonRepository> commonRepositoryProvider) {
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public VideoListViewModel get() {
    // The provider is queried on every call, so each get() yields a new view model.
    return newInstance(commonRepositoryProvider.get());
  }

  public static VideoListViewModel_Factory create(
      Provider<CommonRepository> commonRepositoryProvider) {
    return new VideoListViewModel_Factory(commonRepositoryProvider);
  }

  public static VideoListViewModel newInstance(CommonRepository commonRepository) {
    return new VideoListViewModel(commonRepository);
  }
}
