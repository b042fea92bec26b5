/*
 * Fills the mAdapter field of a VideoListActivity with a VideoClassAdapter taken from a Dagger
 * Provider. create or the constructor stores the provider, and injectMembers fetches a value and
 * hands it to the static setter.
 */
package com.lorratec.study.ui.activity;

import com.lorratec.study.adapter.VideoClassAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoListActivity_MembersInjector implements MembersInjector<VideoListActivity> {
  private final Provider<VideoClassAdapter> mAdapterProvider;

  public VideoListActivity_MembersInjector(Provider<VideoClassAdapter> mAdapterProvider) {
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<VideoListActivity> create(
      Provider<VideoClassAdapter> mAdapterProvider) {
    return new VideoListActivity_MembersInjector(mAdapterProvider);
  }

  @Override
  public void injectMembers(VideoListActivity instance) {
    injectMAdapter(instance, mAdapterProvider.get());
  }

  /**
   * Writes the field directly, so mAdapter must stay non-private and visible within this package.
   */
  public static void injectMAdapter(VideoListActivity instance, VideoClassAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
