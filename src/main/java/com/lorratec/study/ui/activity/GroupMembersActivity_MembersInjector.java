/*
 * Fills GroupMembersActivity's mAdapter field from a Provider of GroupMemberAdapter. The
 * constructor or create stores the provider, and injectMembers asks it for an adapter and passes
 * that to the static injectMAdapter.
 */
package com.lorratec.study.ui.activity;

import com.lorratec.study.adapter.GroupMemberAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupMembersActivity_MembersInjector implements MembersInjector<GroupMembersActivity> {
  private final Provider<GroupMemberAdapter> mAdapterProvider;

  public GroupMembersActivity_MembersInjector(Provider<GroupMemberAdapter> mAdapterProvider) {
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<GroupMembersActivity> create(
      Provider<GroupMemberAdapter> mAdapterProvider) {
    return new GroupMembersActivity_MembersInjector(mAdapterProvider);
  }

  @Override
  public void injectMembers(GroupMembersActivity instance) {
    injectMAdapter(instance, mAdapterProvider.get());
  }

  /**
   * Assigns the field directly, so mAdapter must stay visible within this package; any earlier
   * value is overwritten.
   */
  public static void injectMAdapter(GroupMembersActivity instance, GroupMemberAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
