/*
 * Fills GroupDetailActivity's mAdapter field from a Provider of GroupMemberAdapter. The
 * constructor or create stores the provider, and injectMembers asks it for an adapter and passes
 * that to the static injectMAdapter.
 */
package com.lorratec.study.ui.activity;

import com.lorratec.study.adapter.GroupMemberAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupDetailActivity_MembersInjector implements MembersInjector<GroupDetailActivity> {
  private final Provider<GroupMemberAdapter> mAdapterProvider;

  public GroupDetailActivity_MembersInjector(Provider<GroupMemberAdapter> mAdapterProvider) {
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<GroupDetailActivity> create(
      Provider<GroupMemberAdapter> mAdapterProvider) {
    return new GroupDetailActivity_MembersInjector(mAdapterProvider);
  }

  @Override
  public void injectMembers(GroupDetailActivity instance) {
    // The provider is asked again on every call, so injecting the same activity twice replaces its
    // adapter.
    injectMAdapter(instance, mAdapterProvider.get());
  }

  public static void injectMAdapter(GroupDetailActivity instance, GroupMemberAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
