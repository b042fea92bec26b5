/*
 * Gives a NotificationFragment its NotificationsAdapter: the constructor or create keeps the
 * provider, and injectMembers fetches from it and assigns the result through the static setter,
 * which other code may also call directly.
 */
package com.lorratec.study.ui.fragment;

import com.lorratec.study.adapter.NotificationsAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationFragment_MembersInjector implements MembersInjector<NotificationFragment> {
  private final Provider<NotificationsAdapter> mAdapterProvider;

  public NotificationFragment_MembersInjector(Provider<NotificationsAdapter> mAdapterProvider) {
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<NotificationFragment> create(
      Provider<NotificationsAdapter> mAdapterProvider) {
    return new NotificationFragment_MembersInjector(mAdapterProvider);
  }

  @Override
  public void injectMembers(NotificationFragment instance) {
    injectMAdapter(instance, mAdapterProvider.get());
  }

  /**
   * Overwrites any adapter already in the field and accepts null without complaint.
   */
  public static void injectMAdapter(NotificationFragment instance, NotificationsAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
