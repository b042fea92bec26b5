/*
 * Supplies an OrderFragment with its OrderAdapter by calling a stored provider in injectMembers
 * and assigning the result through the static setter.
 */
package com.lorratec.study.ui.fragment;

import com.lorratec.study.adapter.OrderAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderFragment_MembersInjector implements MembersInjector<OrderFragment> {
  private final Provider<OrderAdapter> mAdapterProvider;

  public OrderFragment_MembersInjector(Provider<OrderAdapter> mAdapterProvider) {
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<OrderFragment> create(Provider<OrderAdapter> mAdapterProvider) {
    return new OrderFragment_MembersInjector(mAdapterProvider);
  }

  @Override
  public void injectMembers(OrderFragment instance) {
    // If the provider throws, the assignment never happens and the field keeps its old value.
    injectMAdapter(instance, mAdapterProvider.get());
  }

  public static void injectMAdapter(OrderFragment instance, OrderAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
