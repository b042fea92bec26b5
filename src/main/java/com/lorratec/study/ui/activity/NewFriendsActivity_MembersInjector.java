/*
 * Fills NewFriendsActivity's mAdapter field from a Provider of NewFriendAdapter. The constructor
 * or create stores the provider, and injectMembers asks it for an adapter and passes that to the
 * static injectMAdapter.
 */
package com.lorratec.study.ui.activity;

import com.lorratec.study.adapter.NewFriendAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewFriendsActivity_MembersInjector implements MembersInjector<NewFriendsActivity> {
  private final Provider<NewFriendAdapter> mAdapterProvider;

  public NewFriendsActivity_MembersInjector(Provider<NewFriendAdapter> mAdapterProvider) {
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<NewFriendsActivity> create(
      Provider<NewFriendAdapter> mAdapterProvider) {
    return new NewFriendsActivity_MembersInjector(mAdapterProvider);
  }

  @Override
  public void injectMembers(NewFriendsActivity instance) {
    injectMAdapter(instance, mAdapterProvider.get());
  }

  /**
   * Assigns the field directly, so mAdapter must stay visible within this package; any earlier
   * value is overwritten.
   */
  public static void injectMAdapter(NewFriendsActivity instance, NewFriendAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
