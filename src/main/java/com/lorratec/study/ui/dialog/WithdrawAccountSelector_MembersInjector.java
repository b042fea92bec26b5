/*
 * Gives a WithdrawAccountSelector its adapter. The provider is kept from create or the
 * constructor, and each injectMembers call takes one WithdrawAccountSelectorAdapter from it and
 * hands it to injectMAdapter.
 */
package com.lorratec.study.ui.dialog;

import com.lorratec.study.adapter.WithdrawAccountSelectorAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WithdrawAccountSelector_MembersInjector implements MembersInjector<WithdrawAccountSelector> {
  private final Provider<WithdrawAccountSelectorAdapter> mAdapterProvider;

  public WithdrawAccountSelector_MembersInjector(
      Provider<WithdrawAccountSelectorAdapter> mAdapterProvider) {
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<WithdrawAccountSelector> create(
      Provider<WithdrawAccountSelectorAdapter> mAdapterProvider) {
    return new WithdrawAccountSelector_MembersInjector(mAdapterProvider);
  }

  @Override
  public void injectMembers(WithdrawAccountSelector instance) {
    injectMAdapter(instance, mAdapterProvider.get());
  }

  /**
   * Static, so a caller can set the adapter without any provider. The direct assignment needs
   * mAdapter to be visible from this package.
   */
  public static void injectMAdapter(WithdrawAccountSelector instance,
      WithdrawAccountSelectorAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
