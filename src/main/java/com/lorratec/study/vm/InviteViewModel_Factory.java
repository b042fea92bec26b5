/*
 * Builds InviteViewModel objects for Dagger. get pulls a CommonRepository from the stored provider
 * and passes it to newInstance, which calls the constructor directly.
 */
package com.lorratec.study.vm;

import com.lorratec.study.repository.CommonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InviteViewModel_Factory implements Factory<InviteViewModel> {
  private final Provider<CommonRepository> commonRepositoryProvider;

  public InviteViewModel_Factory(Provider<CommonRepository> commonRepositoryProvider) {
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  /**
   * Each call asks the provider again and constructs a new view model. Whether the repository is
   * shared between calls depends on how that provider is scoped.
   */
  @Override
  public InviteViewModel get() {
    return newInstance(commonRepositoryProvider.get());
  }

  public static InviteViewModel_Factory create(
      Provider<CommonRepository> commonRepositoryProvider) {
    return new InviteViewModel_Factory(commonRepositoryProvider);
  }

  public static InviteViewModel newInstance(CommonRepository commonRepository) {
    return new InviteViewModel(commonRepository);
  }
}
