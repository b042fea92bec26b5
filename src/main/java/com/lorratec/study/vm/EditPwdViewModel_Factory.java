/*
 * Builds EditPwdViewModel for Dagger from a UserRepository provider: get reads the provider and
 * hands the result to newInstance, which calls the constructor.
 */
package com.lorratec.study.vm;

import com.lorratec.study.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditPwdViewModel_Factory implements Factory<EditPwdViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  public EditPwdViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public EditPwdViewModel get() {
    // The repository is read when get is called, and each call returns a new view model.
    return newInstance(userRepositoryProvider.get());
  }

  public static EditPwdViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new EditPwdViewModel_Factory(userRepositoryProvider);
  }

  public static EditPwdViewModel newInstance(UserRepository userRepository) {
    return new EditPwdViewModel(userRepository);
  }
}
