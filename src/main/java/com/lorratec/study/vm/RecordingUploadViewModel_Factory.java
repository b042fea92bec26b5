/*
 * Builds RecordingUploadViewModel objects for Dagger. The factory stores a
 * Provider<CommonRepository>. Each get() fetches a repository from that provider and passes it to
 * newInstance, which runs the constructor, so every call creates a separate view model.
 */
package com.lorratec.study.vm;

import com.lorratec.study.repository.CommonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecordingUploadViewModel_Factory implements Factory<RecordingUploadViewModel> {
  private final Provider<CommonRepository> commonRepositoryProvider;

  public RecordingUploadViewModel_Factory(Provider<CommonRepository> commonRepositoryProvider) {
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public RecordingUploadViewModel get() {
    return newInstance(commonRepositoryProvider.get());
  }

  public static RecordingUploadViewModel_Factory create(
      Provider<CommonRepository> commonRepositoryProvider) {
    return new RecordingUploadViewModel_Factory(commonRepositoryProvider);
  }

  /**
   * Use this when a CommonRepository is already at hand; it bypasses the Provider entirely.
   */
  public static RecordingUploadViewModel newInstance(CommonRepository commonRepository) {
    return new RecordingUploadViewModel(commonRepository);
  }
}
