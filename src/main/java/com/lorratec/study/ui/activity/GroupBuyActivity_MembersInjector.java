/*
 * Gives an existing GroupBuyActivity its loadingDialog field, taking a LoadingDialog from the
 * stored provider each time injectMembers runs.
 */
package com.lorratec.study.ui.activity;

import com.lorratec.study.ui.dialog.LoadingDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupBuyActivity_MembersInjector implements MembersInjector<GroupBuyActivity> {
  private final Provider<LoadingDialog> loadingDialogProvider;

  public GroupBuyActivity_MembersInjector(Provider<LoadingDialog> loadingDialogProvider) {
    this.loadingDialogProvider = loadingDialogProvider;
  }

  public static MembersInjector<GroupBuyActivity> create(
      Provider<LoadingDialog> loadingDialogProvider) {
    return new GroupBuyActivity_MembersInjector(loadingDialogProvider);
  }

  /**
   * Asks the provider anew on every call, so the dialog is shared only if its binding returns one
   * instance.
   */
  @Override
  public void injectMembers(GroupBuyActivity instance) {
    injectLoadingDialog(instance, loadingDialogProvider.get());
  }

  /**
   * Sets a ready dialog without the provider, so loadingDialog cannot be private.
   */
  public static void injectLoadingDialog(GroupBuyActivity instance, LoadingDialog loadingDialog) {
    instance.loadingDialog = loadingDialog;
  }
}
