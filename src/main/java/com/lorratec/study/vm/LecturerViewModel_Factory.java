/*
 * Produces LecturerViewModel instances for Dagger. The CommonRepository provider is fixed at
 * construction, and every get fetches the repository anew before constructing.
 */
package com.lorratec.study.vm;

import com.lorratec.study.repository.CommonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LecturerViewModel_Factory implements Factory<LecturerViewModel> {
  private final Provider<CommonRepository> commonRepositoryProvider;

  public LecturerViewModel_Factory(Provider<CommonRepository> commonRepositoryProvider) {
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public LecturerViewModel get() {
    // If the provider throws, the exception propagates and no view model is built.
    return newInstance(commonRepositoryProvider.get());
  }

  public static LecturerViewModel_Factory create(
      Provider<CommonRepository> commonRepositoryProvider) {
    return new LecturerViewModel_Factory(commonRepositoryProvider);
  }

  /**
   * Static so callers can build a LecturerViewModel directly from a repository without a factory
   * instance.
   */
  public static LecturerViewModel newInstance(CommonRepository commonRepository) {
    return new LecturerViewModel(commonRepository);
  }
}
