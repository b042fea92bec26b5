/*
 * Hands a DiscoverFragment its TimeLineAdapter. The provider is held from construction, and each
 * injectMembers call fetches one adapter and stores it in mAdapter.
 */
package com.lorratec.study.ui.fragment;

import com.lorratec.study.adapter.TimeLineAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscoverFragment_MembersInjector implements MembersInjector<DiscoverFragment> {
  private final Provider<TimeLineAdapter> mAdapterProvider;

  public DiscoverFragment_MembersInjector(Provider<TimeLineAdapter> mAdapterProvider) {
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<DiscoverFragment> create(
      Provider<TimeLineAdapter> mAdapterProvider) {
    return new DiscoverFragment_MembersInjector(mAdapterProvider);
  }

  @Override
  public void injectMembers(DiscoverFragment instance) {
    injectMAdapter(instance, mAdapterProvider.get());
  }

  /**
   * A null instance throws NullPointerException here, while a null adapter is stored as is.
   */
  public static void injectMAdapter(DiscoverFragment instance, TimeLineAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
