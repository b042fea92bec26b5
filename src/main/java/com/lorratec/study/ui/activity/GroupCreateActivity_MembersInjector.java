/*
 * Fills GroupCreateActivity's mAdapter field from a Provider of GroupCreateAdapter. The
 * constructor or create stores the provider, and injectMembers asks it for an adapter and passes
 * that to the static injectMAdapter.
 */
package com.lorratec.study.ui.activity;

import com.lorratec.study.adapter.GroupCreateAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupCreateActivity_MembersInjector implements MembersInjector<GroupCreateActivity> {
  private final Provider<GroupCreateAdapter> mAdapterProvider;

  public GroupCreateActivity_MembersInjector(Provider<GroupCreateAdapter> mAdapterProvider) {
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<GroupCreateActivity> create(
      Provider<GroupCreateAdapter> mAdapterProvider) {
    return new GroupCreateActivity_MembersInjector(mAdapterProvider);
  }

  @Override
  public void injectMembers(GroupCreateActivity instance) {
    injectMAdapter(instance, mAdapterProvider.get());
  }

  /**
   * Assigns the field directly, so mAdapter must stay visible within this package; any earlier
   * value is overwritten.
   */
  public static void injectMAdapter(GroupCreateActivity instance, GroupCreateAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
