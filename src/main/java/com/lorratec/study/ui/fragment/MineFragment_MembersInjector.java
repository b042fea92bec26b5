/*
 * Sets the loadingDialog field of a MineFragment from a LoadingDialog provider fixed at
 * construction. injectMembers pulls one value from the provider per call and passes it to the
 * static setter, which can also be called directly with a dialog of the caller's choosing.
 */
package com.lorratec.study.ui.fragment;

import com.lorratec.study.ui.dialog.LoadingDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineFragment_MembersInjector implements MembersInjector<MineFragment> {
  private final Provider<LoadingDialog> loadingDialogProvider;

  public MineFragment_MembersInjector(Provider<LoadingDialog> loadingDialogProvider) {
    this.loadingDialogProvider = loadingDialogProvider;
  }

  public static MembersInjector<MineFragment> create(
      Provider<LoadingDialog> loadingDialogProvider) {
    return new MineFragment_MembersInjector(loadingDialogProvider);
  }

  @Override
  public void injectMembers(MineFragment instance) {
    injectLoadingDialog(instance, loadingDialogProvider.get());
  }

  /**
   * Plain field write with no null check, so a null dialog is stored as is and any earlier dialog
   * is replaced.
   */
  public static void injectLoadingDialog(MineFragment instance, LoadingDialog loadingDialog) {
    instance.loadingDialog = loadingDialog;
  }
}
