/*
 * Sets an existing AlbumTagActivity's mAdapter field to an AlbumTagAdapter drawn from the stored
 * provider when injectMembers runs.
 */
package com.lorratec.study.ui.activity;

import com.lorratec.study.adapter.AlbumTagAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlbumTagActivity_MembersInjector implements MembersInjector<AlbumTagActivity> {
  private final Provider<AlbumTagAdapter> mAdapterProvider;

  public AlbumTagActivity_MembersInjector(Provider<AlbumTagAdapter> mAdapterProvider) {
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<AlbumTagActivity> create(
      Provider<AlbumTagAdapter> mAdapterProvider) {
    return new AlbumTagActivity_MembersInjector(mAdapterProvider);
  }

  /**
   * Fetches a value once per call, so repeated injection may replace the adapter.
   */
  @Override
  public void injectMembers(AlbumTagActivity instance) {
    injectMAdapter(instance, mAdapterProvider.get());
  }

  /**
   * Assigns the field directly, so mAdapter must stay reachable from this package.
   */
  public static void injectMAdapter(AlbumTagActivity instance, AlbumTagAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
