/*
 * Supplies an AlbumRecordingListFragment with its list adapter. The adapter is held as a provider
 * until injectMembers asks for one and writes it through injectMAdapter.
 */
package com.lorratec.study.ui.fragment;

import com.lorratec.study.adapter.AlbumRecordingListAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlbumRecordingListFragment_MembersInjector implements MembersInjector<AlbumRecordingListFragment> {
  private final Provider<AlbumRecordingListAdapter> mAdapterProvider;

  public AlbumRecordingListFragment_MembersInjector(
      Provider<AlbumRecordingListAdapter> mAdapterProvider) {
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<AlbumRecordingListFragment> create(
      Provider<AlbumRecordingListAdapter> mAdapterProvider) {
    return new AlbumRecordingListFragment_MembersInjector(mAdapterProvider);
  }

  @Override
  public void injectMembers(AlbumRecordingListFragment instance) {
    // Calling this again replaces mAdapter with whatever object the provider returns on that call.
    injectMAdapter(instance, mAdapterProvider.get());
  }

  public static void injectMAdapter(AlbumRecordingListFragment instance,
      AlbumRecordingListAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
