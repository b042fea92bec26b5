/*
 * Gives an existing AuthActivity its loadingDialog field, taking the LoadingDialog from the stored
 * provider when injectMembers is called.
 */
package com.lorratec.study.ui.activity;

import com.lorratec.study.ui.dialog.LoadingDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthActivity_MembersInjector implements MembersInjector<AuthActivity> {
  private final Provider<LoadingDialog> loadingDialogProvider;

  public AuthActivity_MembersInjector(Provider<LoadingDialog> loadingDialogProvider) {
    this.loadingDialogProvider = loadingDialogProvider;
  }

  public static MembersInjector<AuthActivity> create(Provider<LoadingDialog> loadingDialogProvider) {
    return new AuthActivity_MembersInjector(loadingDialogProvider);
  }

  /**
   * Asks the provider on every call, so the dialog is shared only if its binding returns one
   * instance.
   */
  @Override
  public void injectMembers(AuthActivity instance) {
    injectLoadingDialog(instance, loadingDialogProvider.get());
  }

  /**
   * Sets a ready dialog directly; the field cannot be private.
   */
  public static void injectLoadingDialog(AuthActivity instance, LoadingDialog loadingDialog) {
    instance.loadingDialog = loadingDialog;
  }
}
