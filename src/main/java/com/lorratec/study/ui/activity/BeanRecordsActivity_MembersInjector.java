/*
 * Sets an existing BeanRecordsActivity's mAdapter field to a BeanRecordsAdapter drawn from the
 * stored provider when injectMembers runs.
 */
package com.lorratec.study.ui.activity;

import com.lorratec.study.adapter.BeanRecordsAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BeanRecordsActivity_MembersInjector implements MembersInjector<BeanRecordsActivity> {
  private final Provider<BeanRecordsAdapter> mAdapterProvider;

  public BeanRecordsActivity_MembersInjector(Provider<BeanRecordsAdapter> mAdapterProvider) {
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<BeanRecordsActivity> create(
      Provider<BeanRecordsAdapter> mAdapterProvider) {
    return new BeanRecordsActivity_MembersInjector(mAdapterProvider);
  }

  /**
   * Fetches once per call, so the adapter's lifetime follows the provider's binding.
   */
  @Override
  public void injectMembers(BeanRecordsActivity instance) {
    injectMAdapter(instance, mAdapterProvider.get());
  }

  /**
   * Assigns a ready adapter without the provider; mAdapter must stay package-visible.
   */
  public static void injectMAdapter(BeanRecordsActivity instance, BeanRecordsAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
