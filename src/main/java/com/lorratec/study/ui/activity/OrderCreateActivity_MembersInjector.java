/*
 * Fills two fields of OrderCreateActivity, mAdapter with a ConfirmOrderGoodsAdapter and
 * loadingDialog with a LoadingDialog, each from its own Provider. The constructor or create stores
 * both providers, and injectMembers asks each for one value and passes it to the matching static
 * injector.
 */
package com.lorratec.study.ui.activity;

import com.lorratec.study.adapter.ConfirmOrderGoodsAdapter;
import com.lorratec.study.ui.dialog.LoadingDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderCreateActivity_MembersInjector implements MembersInjector<OrderCreateActivity> {
  private final Provider<ConfirmOrderGoodsAdapter> mAdapterProvider;

  private final Provider<LoadingDialog> loadingDialogProvider;

  /**
   * The parameter order matters: the adapter provider comes first and the dialog provider second,
   * the same order that create forwards them in.
   */
  public OrderCreateActivity_MembersInjector(Provider<ConfirmOrderGoodsAdapter> mAdapterProvider,
      Provider<LoadingDialog> loadingDialogProvider) {
    this.mAdapterProvider = mAdapterProvider;
    this.loadingDialogProvider = loadingDialogProvider;
  }

  public static MembersInjector<OrderCreateActivity> create(
      Provider<ConfirmOrderGoodsAdapter> mAdapterProvider,
      Provider<LoadingDialog> loadingDialogProvider) {
    return new OrderCreateActivity_MembersInjector(mAdapterProvider, loadingDialogProvider);
  }

  @Override
  public void injectMembers(OrderCreateActivity instance) {
    // The adapter is set before the dialog; the two writes are independent, so if either provider
    // throws, the fields after it stay unset.
    injectMAdapter(instance, mAdapterProvider.get());
    injectLoadingDialog(instance, loadingDialogProvider.get());
  }

  public static void injectMAdapter(OrderCreateActivity instance,
      ConfirmOrderGoodsAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }

  /**
   * Assigns the field directly, so loadingDialog must stay visible within this package.
   */
  public static void injectLoadingDialog(OrderCreateActivity instance,
      LoadingDialog loadingDialog) {
    instance.loadingDialog = loadingDialog;
  }
}
