/*
 * Fills LoginGuideActivity's loadingDialog field from a Provider of LoadingDialog. The constructor
 * or create stores the provider, and injectMembers takes one dialog from it and passes that to the
 * static injectLoadingDialog.
 */
package com.lorratec.study.ui.activity;

import com.lorratec.study.ui.dialog.LoadingDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginGuideActivity_MembersInjector implements MembersInjector<LoginGuideActivity> {
  private final Provider<LoadingDialog> loadingDialogProvider;

  public LoginGuideActivity_MembersInjector(Provider<LoadingDialog> loadingDialogProvider) {
    this.loadingDialogProvider = loadingDialogProvider;
  }

  public static MembersInjector<LoginGuideActivity> create(
      Provider<LoadingDialog> loadingDialogProvider) {
    return new LoginGuideActivity_MembersInjector(loadingDialogProvider);
  }

  @Override
  public void injectMembers(LoginGuideActivity instance) {
    injectLoadingDialog(instance, loadingDialogProvider.get());
  }

  /**
   * Can set the field without a provider; it assigns directly, so loadingDialog must stay visible
   * within this package, and any earlier dialog is overwritten.
   */
  public static void injectLoadingDialog(LoginGuideActivity instance,
      LoadingDialog loadingDialog) {
    instance.loadingDialog = loadingDialog;
  }
}
