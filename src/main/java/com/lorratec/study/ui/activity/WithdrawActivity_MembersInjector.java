/*
 * Sets the loadingDialog field of a WithdrawActivity from a stored Provider of LoadingDialog.
 * injectMembers fetches a value on each call and passes it to the static injectLoadingDialog for a
 * direct field write.
 */
package com.lorratec.study.ui.activity;

import com.lorratec.study.ui.dialog.LoadingDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WithdrawActivity_MembersInjector implements MembersInjector<WithdrawActivity> {
  private final Provider<LoadingDialog> loadingDialogProvider;

  public WithdrawActivity_MembersInjector(Provider<LoadingDialog> loadingDialogProvider) {
    this.loadingDialogProvider = loadingDialogProvider;
  }

  public static MembersInjector<WithdrawActivity> create(
      Provider<LoadingDialog> loadingDialogProvider) {
    return new WithdrawActivity_MembersInjector(loadingDialogProvider);
  }

  @Override
  public void injectMembers(WithdrawActivity instance) {
    injectLoadingDialog(instance, loadingDialogProvider.get());
  }

  public static void injectLoadingDialog(WithdrawActivity instance, LoadingDialog loadingDialog) {
    instance.loadingDialog = loadingDialog;
  }
}
