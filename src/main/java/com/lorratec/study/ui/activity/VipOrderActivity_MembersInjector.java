/*
 * Fills the mAdapter field of a VipOrderActivity with a GroupBuyOrderAdapter from a stored
 * Provider. injectMembers fetches one value per call and passes it to the static injectMAdapter,
 * which only assigns the field.
 */
package com.lorratec.study.ui.activity;

import com.lorratec.study.adapter.GroupBuyOrderAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VipOrderActivity_MembersInjector implements MembersInjector<VipOrderActivity> {
  private final Provider<GroupBuyOrderAdapter> mAdapterProvider;

  public VipOrderActivity_MembersInjector(Provider<GroupBuyOrderAdapter> mAdapterProvider) {
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<VipOrderActivity> create(
      Provider<GroupBuyOrderAdapter> mAdapterProvider) {
    return new VipOrderActivity_MembersInjector(mAdapterProvider);
  }

  @Override
  public void injectMembers(VipOrderActivity instance) {
    injectMAdapter(instance, mAdapterProvider.get());
  }

  public static void injectMAdapter(VipOrderActivity instance, GroupBuyOrderAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
