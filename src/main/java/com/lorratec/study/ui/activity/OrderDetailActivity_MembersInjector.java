/*
 * Fills OrderDetailActivity's mAdapter field from a Provider of OrderDetailGoodsAdapter. The
 * constructor or create stores the provider, and injectMembers asks it for an adapter and passes
 * that to the static injectMAdapter.
 */
package com.lorratec.study.ui.activity;

import com.lorratec.study.adapter.OrderDetailGoodsAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDetailActivity_MembersInjector implements MembersInjector<OrderDetailActivity> {
  private final Provider<OrderDetailGoodsAdapter> mAdapterProvider;

  public OrderDetailActivity_MembersInjector(
      Provider<OrderDetailGoodsAdapter> mAdapterProvider) {
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<OrderDetailActivity> create(
      Provider<OrderDetailGoodsAdapter> mAdapterProvider) {
    return new OrderDetailActivity_MembersInjector(mAdapterProvider);
  }

  @Override
  public void injectMembers(OrderDetailActivity instance) {
    injectMAdapter(instance, mAdapterProvider.get());
  }

  /**
   * Can set the field without a provider; it assigns directly, so mAdapter must stay visible
   * within this package, and any earlier adapter is overwritten.
   */
  public static void injectMAdapter(OrderDetailActivity instance,
      OrderDetailGoodsAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
