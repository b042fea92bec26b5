/*
 * Injects a LoadingDialog into a StationTabFragment. The provider passed at construction is called
 * once per injectMembers, and the result goes through the static setter, which callers may also
 * use to set a dialog of their own.
 */
package com.lorratec.study.ui.fragment;

import com.lorratec.study.ui.dialog.LoadingDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StationTabFragment_MembersInjector implements MembersInjector<StationTabFragment> {
  private final Provider<LoadingDialog> loadingDialogProvider;

  public StationTabFragment_MembersInjector(Provider<LoadingDialog> loadingDialogProvider) {
    this.loadingDialogProvider = loadingDialogProvider;
  }

  public static MembersInjector<StationTabFragment> create(
      Provider<LoadingDialog> loadingDialogProvider) {
    return new StationTabFragment_MembersInjector(loadingDialogProvider);
  }

  @Override
  public void injectMembers(StationTabFragment instance) {
    injectLoadingDialog(instance, loadingDialogProvider.get());
  }

  /**
   * Direct field write; a second call replaces the earlier dialog.
   */
  public static void injectLoadingDialog(StationTabFragment instance, LoadingDialog loadingDialog) {
    instance.loadingDialog = loadingDialog;
  }
}
