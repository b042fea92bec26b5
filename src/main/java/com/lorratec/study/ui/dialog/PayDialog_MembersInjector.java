/*
 * Gives a PayDialog its PayMethodSelectorAdapter and LoadingDialog, each taken from a Dagger
 * provider. injectMembers reads both providers and passes the results to static setters that
 * assign the fields directly. A setter can also be called on its own with an existing value.
 */
package com.lorratec.study.ui.dialog;

import com.lorratec.study.adapter.PayMethodSelectorAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayDialog_MembersInjector implements MembersInjector<PayDialog> {
  private final Provider<PayMethodSelectorAdapter> mAdapterProvider;

  private final Provider<LoadingDialog> loadingDialogProvider;

  public PayDialog_MembersInjector(Provider<PayMethodSelectorAdapter> mAdapterProvider,
      Provider<LoadingDialog> loadingDialogProvider) {
    this.mAdapterProvider = mAdapterProvider;
    this.loadingDialogProvider = loadingDialogProvider;
  }

  public static MembersInjector<PayDialog> create(
      Provider<PayMethodSelectorAdapter> mAdapterProvider,
      Provider<LoadingDialog> loadingDialogProvider) {
    return new PayDialog_MembersInjector(mAdapterProvider, loadingDialogProvider);
  }

  /**
   * Sets mAdapter before loadingDialog; if the second provider throws, only mAdapter has changed.
   */
  @Override
  public void injectMembers(PayDialog instance) {
    injectMAdapter(instance, mAdapterProvider.get());
    injectLoadingDialog(instance, loadingDialogProvider.get());
  }

  public static void injectMAdapter(PayDialog instance, PayMethodSelectorAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }

  /**
   * No null check; the value is stored as passed.
   */
  public static void injectLoadingDialog(PayDialog instance, LoadingDialog loadingDialog) {
    instance.loadingDialog = loadingDialog;
  }
}
