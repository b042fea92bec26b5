/*
 * Gives a HomeTabFragment its LoadingDialog and SPUtil, each from its own provider stored at
 * construction. injectMembers asks the loading-dialog provider first, then the SPUtil provider,
 * and writes each result through its static setter.
 */
package com.lorratec.study.ui.fragment;

import com.lorratec.study.ui.dialog.LoadingDialog;
import com.lorratec.study.utils.SPUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeTabFragment_MembersInjector implements MembersInjector<HomeTabFragment> {
  private final Provider<LoadingDialog> loadingDialogProvider;

  private final Provider<SPUtil> spUtilProvider;

  public HomeTabFragment_MembersInjector(Provider<LoadingDialog> loadingDialogProvider,
      Provider<SPUtil> spUtilProvider) {
    this.loadingDialogProvider = loadingDialogProvider;
    this.spUtilProvider = spUtilProvider;
  }

  public static MembersInjector<HomeTabFragment> create(
      Provider<LoadingDialog> loadingDialogProvider, Provider<SPUtil> spUtilProvider) {
    return new HomeTabFragment_MembersInjector(loadingDialogProvider, spUtilProvider);
  }

  @Override
  public void injectMembers(HomeTabFragment instance) {
    // If the loading-dialog provider throws, the SPUtil is never requested and this call leaves
    // spUtil unset.
    injectLoadingDialog(instance, loadingDialogProvider.get());
    injectSpUtil(instance, spUtilProvider.get());
  }

  public static void injectLoadingDialog(HomeTabFragment instance, LoadingDialog loadingDialog) {
    instance.loadingDialog = loadingDialog;
  }

  /**
   * Assigns the field directly, so spUtil must stay non-private.
   */
  public static void injectSpUtil(HomeTabFragment instance, SPUtil spUtil) {
    instance.spUtil = spUtil;
  }
}
