/*
 * Fills LoginBindMobileActivity's loading field with a LoadingDialog from a Provider. The
 * constructor or create stores the provider, and injectMembers takes one dialog from it and passes
 * that to the static injectLoading.
 */
package com.lorratec.study.ui.activity;

import com.lorratec.study.ui.dialog.LoadingDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginBindMobileActivity_MembersInjector implements MembersInjector<LoginBindMobileActivity> {
  private final Provider<LoadingDialog> loadingProvider;

  public LoginBindMobileActivity_MembersInjector(Provider<LoadingDialog> loadingProvider) {
    this.loadingProvider = loadingProvider;
  }

  public static MembersInjector<LoginBindMobileActivity> create(
      Provider<LoadingDialog> loadingProvider) {
    return new LoginBindMobileActivity_MembersInjector(loadingProvider);
  }

  @Override
  public void injectMembers(LoginBindMobileActivity instance) {
    // The provider is asked again on every call, so a repeated injection replaces the dialog
    // already held.
    injectLoading(instance, loadingProvider.get());
  }

  public static void injectLoading(LoginBindMobileActivity instance, LoadingDialog loading) {
    instance.loading = loading;
  }
}
