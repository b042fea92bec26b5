/*
 * Injects two fields into a WithdrawAccountListActivity: mAdapter from a
 * WithdrawAccountSelectorAdapter provider and loadingDialog from a LoadingDialog provider. Both
 * providers are stored at construction, in the same order create takes them. injectMembers fetches
 * each value and calls the matching static setter.
 */
package com.lorratec.study.ui.activity;

import com.lorratec.study.adapter.WithdrawAccountSelectorAdapter;
import com.lorratec.study.ui.dialog.LoadingDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WithdrawAccountListActivity_MembersInjector implements MembersInjector<WithdrawAccountListActivity> {
  private final Provider<WithdrawAccountSelectorAdapter> mAdapterProvider;

  private final Provider<LoadingDialog> loadingDialogProvider;

  /**
   * The parameter order is adapter provider first, then dialog provider, and create passes them
   * through in that same order.
   */
  public WithdrawAccountListActivity_MembersInjector(
      Provider<WithdrawAccountSelectorAdapter> mAdapterProvider,
      Provider<LoadingDialog> loadingDialogProvider) {
    this.mAdapterProvider = mAdapterProvider;
    this.loadingDialogProvider = loadingDialogProvider;
  }

  public static MembersInjector<WithdrawAccountListActivity> create(
      Provider<WithdrawAccountSelectorAdapter> mAdapterProvider,
      Provider<LoadingDialog> loadingDialogProvider) {
    return new WithdrawAccountListActivity_MembersInjector(mAdapterProvider, loadingDialogProvider);
  }

  @Override
  public void injectMembers(WithdrawAccountListActivity instance) {
    // The adapter is fetched and set before the dialog provider is called. If the first get
    // throws, loadingDialog is left unset.
    injectMAdapter(instance, mAdapterProvider.get());
    injectLoadingDialog(instance, loadingDialogProvider.get());
  }

  /**
   * Each static setter writes one field and touches nothing else, so either one can be used alone.
   */
  public static void injectMAdapter(WithdrawAccountListActivity instance,
      WithdrawAccountSelectorAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }

  public static void injectLoadingDialog(WithdrawAccountListActivity instance,
      LoadingDialog loadingDialog) {
    instance.loadingDialog = loadingDialog;
  }
}
