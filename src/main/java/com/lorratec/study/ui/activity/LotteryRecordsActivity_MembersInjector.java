/*
 * Fills LotteryRecordsActivity's mAdapter field from a Provider of LotteryRecordsAdapter. The
 * constructor or create stores the provider, and injectMembers asks it for an adapter and passes
 * that to the static injectMAdapter.
 */
package com.lorratec.study.ui.activity;

import com.lorratec.study.adapter.LotteryRecordsAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LotteryRecordsActivity_MembersInjector implements MembersInjector<LotteryRecordsActivity> {
  private final Provider<LotteryRecordsAdapter> mAdapterProvider;

  public LotteryRecordsActivity_MembersInjector(
      Provider<LotteryRecordsAdapter> mAdapterProvider) {
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<LotteryRecordsActivity> create(
      Provider<LotteryRecordsAdapter> mAdapterProvider) {
    return new LotteryRecordsActivity_MembersInjector(mAdapterProvider);
  }

  @Override
  public void injectMembers(LotteryRecordsActivity instance) {
    injectMAdapter(instance, mAdapterProvider.get());
  }

  /**
   * Can set the field without a provider; it assigns directly, so mAdapter must stay visible
   * within this package, and any earlier adapter is overwritten.
   */
  public static void injectMAdapter(LotteryRecordsActivity instance,
      LotteryRecordsAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
