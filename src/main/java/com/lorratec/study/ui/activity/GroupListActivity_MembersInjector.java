/*
 * Fills GroupListActivity's mAdapter field from a Provider of GroupsAdapter. The constructor or
 * create stores the provider, and injectMembers asks it for an adapter and passes that to the
 * static injectMAdapter.
 */
package com.lorratec.study.ui.activity;

import com.lorratec.study.adapter.GroupsAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupListActivity_MembersInjector implements MembersInjector<GroupListActivity> {
  private final Provider<GroupsAdapter> mAdapterProvider;

  public GroupListActivity_MembersInjector(Provider<GroupsAdapter> mAdapterProvider) {
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<GroupListActivity> create(
      Provider<GroupsAdapter> mAdapterProvider) {
    return new GroupListActivity_MembersInjector(mAdapterProvider);
  }

  @Override
  public void injectMembers(GroupListActivity instance) {
    injectMAdapter(instance, mAdapterProvider.get());
  }

  /**
   * Assigns the field directly, so mAdapter must stay visible within this package.
   */
  public static void injectMAdapter(GroupListActivity instance, GroupsAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
