/*
 * Fills NotificationDetailActivity's mAdapter field from a Provider of ImageAdapter. The
 * constructor or create stores the provider, and injectMembers asks it for an adapter and passes
 * that to the static injectMAdapter.
 */
package com.lorratec.study.ui.activity;

import com.lorratec.study.adapter.ImageAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationDetailActivity_MembersInjector implements MembersInjector<NotificationDetailActivity> {
  private final Provider<ImageAdapter> mAdapterProvider;

  public NotificationDetailActivity_MembersInjector(
      Provider<ImageAdapter> mAdapterProvider) {
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<NotificationDetailActivity> create(
      Provider<ImageAdapter> mAdapterProvider) {
    return new NotificationDetailActivity_MembersInjector(mAdapterProvider);
  }

  @Override
  public void injectMembers(NotificationDetailActivity instance) {
    injectMAdapter(instance, mAdapterProvider.get());
  }

  /**
   * Can set the field without a provider; it assigns directly, so mAdapter must stay visible
   * within this package.
   */
  public static void injectMAdapter(NotificationDetailActivity instance, ImageAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
