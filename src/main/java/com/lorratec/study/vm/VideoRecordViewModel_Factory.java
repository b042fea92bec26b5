/*
 * Builds VideoRecordViewModel instances for Dagger. The factory keeps a CommonRepository provider.
 * get() pulls a repository and passes it to the static newInstance, which runs the view model's
 * constructor, and create() builds the factory.
 */
package com.lorratec.study.vm;

import com.lorratec.study.repository.CommonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoRecordViewModel_Factory implements Factory<VideoRecordViewModel> {
  private final Provider<CommonRepository> commonRepositoryProvider;

  public VideoRecordViewModel_Factory(Provider<CommonRepository> commonRepositoryProvider) {
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public VideoRecordViewModel get() {
    // Each call creates a new view model, and the provider decides whether the repository is
    // shared.
    return newInstance(commonRepositoryProvider.get());
  }

  public static VideoRecordViewModel_Factory create(
      Provider<CommonRepository> commonRepositoryProvider) {
    return new VideoRecordViewModel_Factory(commonRepositoryProvider);
  }

  public static VideoRecordViewModel newInstance(CommonRepository commonRepository) {
    return new VideoRecordViewModel(commonRepository);
  }
}
