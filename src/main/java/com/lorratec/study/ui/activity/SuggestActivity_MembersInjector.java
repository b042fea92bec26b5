/*
 * Supplies a SuggestActivity with its loadingDialog through Dagger. The provider from create is
 * held unused until injectMembers, which fetches a LoadingDialog and assigns it via
 * injectLoadingDialog.
 */
package com.lorratec.study.ui.activity;

import com.lorratec.study.ui.dialog.LoadingDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuggestActivity_MembersInjector implements MembersInjector<SuggestActivity> {
  private final Provider<LoadingDialog> loadingDialogProvider;

  public SuggestActivity_MembersInjector(Provider<LoadingDialog> loadingDialogProvider) {
    this.loadingDialogProvider = loadingDialogProvider;
  }

  public static MembersInjector<SuggestActivity> create(
      Provider<LoadingDialog> loadingDialogProvider) {
    return new SuggestActivity_MembersInjector(loadingDialogProvider);
  }

  @Override
  public void injectMembers(SuggestActivity instance) {
    injectLoadingDialog(instance, loadingDialogProvider.get());
  }

  /**
   * Stores the dialog as given with no null check, replacing any earlier value.
   */
  public static void injectLoadingDialog(SuggestActivity instance, LoadingDialog loadingDialog) {
    instance.loadingDialog = loadingDialog;
  }
}
