/*
 * Sets the TimeLineAdapter on a UserTimelineFragment by asking a stored provider inside
 * injectMembers and handing the result to the static setter; building the injector alone fetches
 * nothing.
 */
package com.lorratec.study.ui.fragment;

import com.lorratec.study.adapter.TimeLineAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserTimelineFragment_MembersInjector implements MembersInjector<UserTimelineFragment> {
  private final Provider<TimeLineAdapter> mAdapterProvider;

  public UserTimelineFragment_MembersInjector(Provider<TimeLineAdapter> mAdapterProvider) {
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<UserTimelineFragment> create(
      Provider<TimeLineAdapter> mAdapterProvider) {
    return new UserTimelineFragment_MembersInjector(mAdapterProvider);
  }

  @Override
  public void injectMembers(UserTimelineFragment instance) {
    injectMAdapter(instance, mAdapterProvider.get());
  }

  /**
   * No validation: a null adapter from the provider is stored as is.
   */
  public static void injectMAdapter(UserTimelineFragment instance, TimeLineAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
