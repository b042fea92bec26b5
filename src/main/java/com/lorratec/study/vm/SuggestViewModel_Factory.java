/*
 * Builds SuggestViewModel instances for Dagger. A CommonRepository provider is kept as the only
 * dependency. get() reads it and hands the repository to the static newInstance, and create()
 * builds the factory.
 */
package com.lorratec.study.vm;

import com.lorratec.study.repository.CommonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SuggestViewModel_Factory implements Factory<SuggestViewModel> {
  private final Provider<CommonRepository> commonRepositoryProvider;

  public SuggestViewModel_Factory(Provider<CommonRepository> commonRepositoryProvider) {
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public SuggestViewModel get() {
    // A fresh SuggestViewModel results from each call, and the provider decides whether the
    // repository is shared.
    return newInstance(commonRepositoryProvider.get());
  }

  public static SuggestViewModel_Factory create(
      Provider<CommonRepository> commonRepositoryProvider) {
    return new SuggestViewModel_Factory(commonRepositoryProvider);
  }

  public static SuggestViewModel newInstance(CommonRepository commonRepository) {
    return new SuggestViewModel(commonRepository);
  }
}
