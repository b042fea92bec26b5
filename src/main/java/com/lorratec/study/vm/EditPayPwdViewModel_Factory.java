/*
 * Builds EditPayPwdViewModel for Dagger: get pulls a CommonRepository from the stored provider and
 * passes it to newInstance, which calls the constructor.
 */
package com.lorratec.study.vm;

import com.lorratec.study.repository.CommonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditPayPwdViewModel_Factory implements Factory<EditPayPwdViewModel> {
  private final Provider<CommonRepository> commonRepositoryProvider;

  public EditPayPwdViewModel_Factory(Provider<CommonRepository> commonRepositoryProvider) {
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public EditPayPwdViewModel get() {
    // Nothing is cached: each call returns a new view model built with whatever the provider
    // gives.
    return newInstance(commonRepositoryProvider.get());
  }

  public static EditPayPwdViewModel_Factory create(
      Provider<CommonRepository> commonRepositoryProvider) {
    // A new factory is made on every call.
    return new EditPayPwdViewModel_Factory(commonRepositoryProvider);
  }

  public static EditPayPwdViewModel newInstance(CommonRepository commonRepository) {
    return new EditPayPwdViewModel(commonRepository);
  }
}
