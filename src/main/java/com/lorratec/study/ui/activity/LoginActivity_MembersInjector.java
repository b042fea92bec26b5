/*
 * Fills LoginActivity's loading field with a LoadingDialog from a Provider. The constructor or
 * create stores the provider, and injectMembers takes one dialog from it and passes that to the
 * static injectLoading.
 */
package com.lorratec.study.ui.activity;

import com.lorratec.study.ui.dialog.LoadingDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoadingDialog> loadingProvider;

  public LoginActivity_MembersInjector(Provider<LoadingDialog> loadingProvider) {
    this.loadingProvider = loadingProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<LoadingDialog> loadingProvider) {
    return new LoginActivity_MembersInjector(loadingProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    injectLoading(instance, loadingProvider.get());
  }

  /**
   * Assigns the field directly, so loading must stay visible within this package.
   */
  public static void injectLoading(LoginActivity instance, LoadingDialog loading) {
    instance.loading = loading;
  }
}
