/*
 * Sets an existing FinanceCenterActivity's mAdapter field to a WithdrawRecordsAdapter taken from
 * the stored provider each time injectMembers is called.
 */
package com.lorratec.study.ui.activity;

import com.lorratec.study.adapter.WithdrawRecordsAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FinanceCenterActivity_MembersInjector implements MembersInjector<FinanceCenterActivity> {
  private final Provider<WithdrawRecordsAdapter> mAdapterProvider;

  public FinanceCenterActivity_MembersInjector(
      Provider<WithdrawRecordsAdapter> mAdapterProvider) {
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<FinanceCenterActivity> create(
      Provider<WithdrawRecordsAdapter> mAdapterProvider) {
    return new FinanceCenterActivity_MembersInjector(mAdapterProvider);
  }

  /**
   * Asks the provider on every call, so whether the adapter is new or shared depends on how it is
   * bound.
   */
  @Override
  public void injectMembers(FinanceCenterActivity instance) {
    injectMAdapter(instance, mAdapterProvider.get());
  }

  /**
   * Sets a ready adapter without the provider; mAdapter must stay package-visible.
   */
  public static void injectMAdapter(FinanceCenterActivity instance,
      WithdrawRecordsAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
