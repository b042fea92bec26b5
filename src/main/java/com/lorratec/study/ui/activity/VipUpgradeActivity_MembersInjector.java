/*
 * Sets the loadingDialog field of a VipUpgradeActivity from a stored Provider of LoadingDialog.
 * injectMembers requests a value on each call, and the static injectLoadingDialog performs the
 * assignment, so it can be called with any dialog.
 */
package com.lorratec.study.ui.activity;

import com.lorratec.study.ui.dialog.LoadingDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VipUpgradeActivity_MembersInjector implements MembersInjector<VipUpgradeActivity> {
  private final Provider<LoadingDialog> loadingDialogProvider;

  public VipUpgradeActivity_MembersInjector(Provider<LoadingDialog> loadingDialogProvider) {
    this.loadingDialogProvider = loadingDialogProvider;
  }

  public static MembersInjector<VipUpgradeActivity> create(
      Provider<LoadingDialog> loadingDialogProvider) {
    return new VipUpgradeActivity_MembersInjector(loadingDialogProvider);
  }

  @Override
  public void injectMembers(VipUpgradeActivity instance) {
    injectLoadingDialog(instance, loadingDialogProvider.get());
  }

  public static void injectLoadingDialog(VipUpgradeActivity instance, LoadingDialog loadingDialog) {
    instance.loadingDialog = loadingDialog;
  }
}
