/*
 * Fills MoneyRecordsActivity's mAdapter field from a Provider of MoneyRecordsAdapter. The
 * constructor or create stores the provider, and injectMembers asks it for an adapter and passes
 * that to the static injectMAdapter.
 */
package com.lorratec.study.ui.activity;

import com.lorratec.study.adapter.MoneyRecordsAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoneyRecordsActivity_MembersInjector implements MembersInjector<MoneyRecordsActivity> {
  private final Provider<MoneyRecordsAdapter> mAdapterProvider;

  public MoneyRecordsActivity_MembersInjector(Provider<MoneyRecordsAdapter> mAdapterProvider) {
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<MoneyRecordsActivity> create(
      Provider<MoneyRecordsAdapter> mAdapterProvider) {
    return new MoneyRecordsActivity_MembersInjector(mAdapterProvider);
  }

  @Override
  public void injectMembers(MoneyRecordsActivity instance) {
    injectMAdapter(instance, mAdapterProvider.get());
  }

  /**
   * Can set the field without a provider; it assigns directly, so mAdapter must stay visible
   * within this package.
   */
  public static void injectMAdapter(MoneyRecordsActivity instance,
      MoneyRecordsAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
