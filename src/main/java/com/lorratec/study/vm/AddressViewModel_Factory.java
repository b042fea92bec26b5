/*
 * Creates AddressViewModel objects for Dagger from a Provider of CommonRepository. create() wraps
 * the provider in a new factory, get() resolves the repository and constructs a fresh view model,
 * and newInstance() builds one from a repository already in hand.
 */
package com.lorratec.study.vm;

import com.lorratec.study.repository.CommonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddressViewModel_Factory implements Factory<AddressViewModel> {
  private final Provider<CommonRepository> commonRepositoryProvider;

  public AddressViewModel_Factory(Provider<CommonRepository> commonRepositoryProvider) {
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public AddressViewModel get() {
    return newInstance(commonRepositoryProvider.get());
  }

  public static AddressViewModel_Factory create(
      Provider<CommonRepository> commonRepositoryProvider) {
    return new AddressViewModel_Factory(commonRepositoryProvider);
  }

  public static AddressViewModel newInstance(CommonRepository commonRepository) {
    return new AddressViewModel(commonRepository);
  }
}
