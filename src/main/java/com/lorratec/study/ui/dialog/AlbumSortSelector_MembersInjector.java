/*
 * Fills the single mAdapter field of an AlbumSortSelector with an AlbumSortAdapter from a Dagger
 * provider, through injectMembers or the static injectMAdapter.
 */
package com.lorratec.study.ui.dialog;

import com.lorratec.study.adapter.AlbumSortAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlbumSortSelector_MembersInjector implements MembersInjector<AlbumSortSelector> {
  private final Provider<AlbumSortAdapter> mAdapterProvider;

  public AlbumSortSelector_MembersInjector(Provider<AlbumSortAdapter> mAdapterProvider) {
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<AlbumSortSelector> create(
      Provider<AlbumSortAdapter> mAdapterProvider) {
    return new AlbumSortSelector_MembersInjector(mAdapterProvider);
  }

  /**
   * Calls the provider once per injection. A null instance fails with NullPointerException only
   * when the field is written, after the provider has run.
   */
  @Override
  public void injectMembers(AlbumSortSelector instance) {
    injectMAdapter(instance, mAdapterProvider.get());
  }

  public static void injectMAdapter(AlbumSortSelector instance, AlbumSortAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
