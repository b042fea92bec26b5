/*
 * Fills the mAdapter field of a MyNotificationFragment with a MyNotificationsAdapter taken from a
 * provider kept since construction; injectMembers fetches the adapter and delegates to the static
 * setter.
 */
package com.lorratec.study.ui.fragment;

import com.lorratec.study.adapter.MyNotificationsAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyNotificationFragment_MembersInjector implements MembersInjector<MyNotificationFragment> {
  private final Provider<MyNotificationsAdapter> mAdapterProvider;

  public MyNotificationFragment_MembersInjector(
      Provider<MyNotificationsAdapter> mAdapterProvider) {
    this.mAdapterProvider = mAdapterProvider;
  }

  /**
   * Only stores the provider; nothing is fetched until injectMembers runs.
   */
  public static MembersInjector<MyNotificationFragment> create(
      Provider<MyNotificationsAdapter> mAdapterProvider) {
    return new MyNotificationFragment_MembersInjector(mAdapterProvider);
  }

  @Override
  public void injectMembers(MyNotificationFragment instance) {
    // Each call asks the provider again, so whether repeated injection reuses one adapter depends
    // on the provider's scoping.
    injectMAdapter(instance, mAdapterProvider.get());
  }

  public static void injectMAdapter(MyNotificationFragment instance,
      MyNotificationsAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
