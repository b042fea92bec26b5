/*
 * Builds RecordVoiceViewModel objects for Dagger from a stored Provider<CommonRepository>. Each
 * get() pulls a repository from that provider and hands it to newInstance. newInstance calls the
 * constructor, so every get() returns a fresh view model.
 */
package com.lorratec.study.vm;

import com.lorratec.study.repository.CommonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecordVoiceViewModel_Factory implements Factory<RecordVoiceViewModel> {
  private final Provider<CommonRepository> commonRepositoryProvider;

  public RecordVoiceViewModel_Factory(Provider<CommonRepository> commonRepositoryProvider) {
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public RecordVoiceViewModel get() {
    return newInstance(commonRepositoryProvider.get());
  }

  public static RecordVoiceViewModel_Factory create(
      Provider<CommonRepository> commonRepositoryProvider) {
    return new RecordVoiceViewModel_Factory(commonRepositoryProvider);
  }

  /**
   * Callers that already hold a CommonRepository can use this to skip the Provider lookup.
   */
  public static RecordVoiceViewModel newInstance(CommonRepository commonRepository) {
    return new RecordVoiceViewModel(commonRepository);
  }
}
