/*
 * Supplies a VideoCommentsFragment with a VideoCommentsAdapter. It fetches from the provider
 * captured at construction each time injectMembers runs and assigns the result through the static
 * setter.
 */
package com.lorratec.study.ui.fragment;

import com.lorratec.study.adapter.VideoCommentsAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoCommentsFragment_MembersInjector implements MembersInjector<VideoCommentsFragment> {
  private final Provider<VideoCommentsAdapter> mAdapterProvider;

  public VideoCommentsFragment_MembersInjector(
      Provider<VideoCommentsAdapter> mAdapterProvider) {
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<VideoCommentsFragment> create(
      Provider<VideoCommentsAdapter> mAdapterProvider) {
    return new VideoCommentsFragment_MembersInjector(mAdapterProvider);
  }

  @Override
  public void injectMembers(VideoCommentsFragment instance) {
    // Calling this twice asks the provider twice, and the second adapter replaces the first.
    injectMAdapter(instance, mAdapterProvider.get());
  }

  public static void injectMAdapter(VideoCommentsFragment instance, VideoCommentsAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
