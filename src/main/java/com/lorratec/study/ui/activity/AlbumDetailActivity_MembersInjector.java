/*
 * Gives an existing AlbumDetailActivity its loadingDialog field, taking the LoadingDialog from the
 * stored provider each time injectMembers runs.
 */
package com.lorratec.study.ui.activity;

import com.lorratec.study.ui.dialog.LoadingDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlbumDetailActivity_MembersInjector implements MembersInjector<AlbumDetailActivity> {
  private final Provider<LoadingDialog> loadingDialogProvider;

  public AlbumDetailActivity_MembersInjector(Provider<LoadingDialog> loadingDialogProvider) {
    this.loadingDialogProvider = loadingDialogProvider;
  }

  public static MembersInjector<AlbumDetailActivity> create(
      Provider<LoadingDialog> loadingDialogProvider) {
    return new AlbumDetailActivity_MembersInjector(loadingDialogProvider);
  }

  /**
   * Asks the provider anew on every call, so two injected activities share a dialog only if the
   * provider is bound to return one instance.
   */
  @Override
  public void injectMembers(AlbumDetailActivity instance) {
    injectLoadingDialog(instance, loadingDialogProvider.get());
  }

  /**
   * Usable on its own to set a ready dialog without the provider.
   */
  public static void injectLoadingDialog(AlbumDetailActivity instance,
      LoadingDialog loadingDialog) {
    instance.loadingDialog = loadingDialog;
  }
}
