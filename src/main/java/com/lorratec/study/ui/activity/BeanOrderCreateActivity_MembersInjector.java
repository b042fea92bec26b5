/*
 * Gives an existing BeanOrderCreateActivity its loadingDialog field, taking a LoadingDialog from
 * the stored provider each time injectMembers is called.
 */
package com.lorratec.study.ui.activity;

import com.lorratec.study.ui.dialog.LoadingDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BeanOrderCreateActivity_MembersInjector implements MembersInjector<BeanOrderCreateActivity> {
  private final Provider<LoadingDialog> loadingDialogProvider;

  public BeanOrderCreateActivity_MembersInjector(Provider<LoadingDialog> loadingDialogProvider) {
    this.loadingDialogProvider = loadingDialogProvider;
  }

  public static MembersInjector<BeanOrderCreateActivity> create(
      Provider<LoadingDialog> loadingDialogProvider) {
    return new BeanOrderCreateActivity_MembersInjector(loadingDialogProvider);
  }

  /**
   * Asks the provider anew on each call, so injecting twice can swap in a different dialog unless
   * the binding returns one instance.
   */
  @Override
  public void injectMembers(BeanOrderCreateActivity instance) {
    injectLoadingDialog(instance, loadingDialogProvider.get());
  }

  /**
   * Sets a ready dialog directly, so loadingDialog cannot be private.
   */
  public static void injectLoadingDialog(BeanOrderCreateActivity instance,
      LoadingDialog loadingDialog) {
    instance.loadingDialog = loadingDialog;
  }
}
