/*
 * Supplies a RewardRecordsActivity with its mAdapter through Dagger. It holds a
 * RewardRecordsAdapter provider that is consulted only when injectMembers runs, and the result is
 * passed to injectMAdapter.
 */
package com.lorratec.study.ui.activity;

import com.lorratec.study.adapter.RewardRecordsAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RewardRecordsActivity_MembersInjector implements MembersInjector<RewardRecordsActivity> {
  private final Provider<RewardRecordsAdapter> mAdapterProvider;

  public RewardRecordsActivity_MembersInjector(Provider<RewardRecordsAdapter> mAdapterProvider) {
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<RewardRecordsActivity> create(
      Provider<RewardRecordsAdapter> mAdapterProvider) {
    return new RewardRecordsActivity_MembersInjector(mAdapterProvider);
  }

  @Override
  public void injectMembers(RewardRecordsActivity instance) {
    // Calls get each time, so injecting twice asks the provider twice and overwrites the first
    // adapter.
    injectMAdapter(instance, mAdapterProvider.get());
  }

  public static void injectMAdapter(RewardRecordsActivity instance, RewardRecordsAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
