/*
 * Sets an existing AlbumListActivity's mAdapter field to an AlbumAdapter taken from the stored
 * provider when injectMembers is called.
 */
package com.lorratec.study.ui.activity;

import com.lorratec.study.adapter.AlbumAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlbumListActivity_MembersInjector implements MembersInjector<AlbumListActivity> {
  private final Provider<AlbumAdapter> mAdapterProvider;

  public AlbumListActivity_MembersInjector(Provider<AlbumAdapter> mAdapterProvider) {
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<AlbumListActivity> create(Provider<AlbumAdapter> mAdapterProvider) {
    return new AlbumListActivity_MembersInjector(mAdapterProvider);
  }

  /**
   * Calls get() on each injection, so the adapter's lifetime depends on the provider's binding.
   */
  @Override
  public void injectMembers(AlbumListActivity instance) {
    injectMAdapter(instance, mAdapterProvider.get());
  }

  /**
   * Writes the field directly, so mAdapter cannot be private.
   */
  public static void injectMAdapter(AlbumListActivity instance, AlbumAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
