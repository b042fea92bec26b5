/*
 * Sets an existing FriendSearchActivity's mAdapter field to a FriendSearchAdapter drawn from the
 * stored provider whenever injectMembers runs.
 */
package com.lorratec.study.ui.activity;

import com.lorratec.study.adapter.FriendSearchAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FriendSearchActivity_MembersInjector implements MembersInjector<FriendSearchActivity> {
  private final Provider<FriendSearchAdapter> mAdapterProvider;

  public FriendSearchActivity_MembersInjector(Provider<FriendSearchAdapter> mAdapterProvider) {
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<FriendSearchActivity> create(
      Provider<FriendSearchAdapter> mAdapterProvider) {
    return new FriendSearchActivity_MembersInjector(mAdapterProvider);
  }

  /**
   * Calls get() once per injection, so the adapter's lifetime follows the provider's binding.
   */
  @Override
  public void injectMembers(FriendSearchActivity instance) {
    injectMAdapter(instance, mAdapterProvider.get());
  }

  /**
   * Writes a ready adapter straight into the field, so mAdapter cannot be private.
   */
  public static void injectMAdapter(FriendSearchActivity instance, FriendSearchAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
