/*
 * Injects a PayMethodSelectorAdapter and a LoadingDialog into a PayMethodSelector, each from its
 * own Dagger provider. injectMembers fetches both and routes them through static setters that
 * write the fields. The setters also work alone.
 */
package com.lorratec.study.ui.dialog;

import com.lorratec.study.adapter.PayMethodSelectorAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayMethodSelector_MembersInjector implements MembersInjector<PayMethodSelector> {
  private final Provider<PayMethodSelectorAdapter> mAdapterProvider;

  private final Provider<LoadingDialog> loadingDialogProvider;

  /**
   * Keeps the providers unevaluated; their get methods run only during injectMembers.
   */
  public PayMethodSelector_MembersInjector(Provider<PayMethodSelectorAdapter> mAdapterProvider,
      Provider<LoadingDialog> loadingDialogProvider) {
    this.mAdapterProvider = mAdapterProvider;
    this.loadingDialogProvider = loadingDialogProvider;
  }

  public static MembersInjector<PayMethodSelector> create(
      Provider<PayMethodSelectorAdapter> mAdapterProvider,
      Provider<LoadingDialog> loadingDialogProvider) {
    return new PayMethodSelector_MembersInjector(mAdapterProvider, loadingDialogProvider);
  }

  /**
   * Sets the adapter first, then the loading dialog. Each call fetches values from both providers
   * again, replacing any earlier ones.
   */
  @Override
  public void injectMembers(PayMethodSelector instance) {
    injectMAdapter(instance, mAdapterProvider.get());
    injectLoadingDialog(instance, loadingDialogProvider.get());
  }

  public static void injectMAdapter(PayMethodSelector instance, PayMethodSelectorAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }

  public static void injectLoadingDialog(PayMethodSelector instance, LoadingDialog loadingDialog) {
    instance.loadingDialog = loadingDialog;
  }
}
