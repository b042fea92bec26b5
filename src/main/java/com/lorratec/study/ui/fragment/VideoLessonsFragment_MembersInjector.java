/*
 * Fills a VideoLessonsFragment's mAdapter with a VideoLessonsAdapter taken from a provider stored
 * at construction; injectMembers fetches one adapter per call and passes it to the static setter.
 */
package com.lorratec.study.ui.fragment;

import com.lorratec.study.adapter.VideoLessonsAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoLessonsFragment_MembersInjector implements MembersInjector<VideoLessonsFragment> {
  private final Provider<VideoLessonsAdapter> mAdapterProvider;

  public VideoLessonsFragment_MembersInjector(
      Provider<VideoLessonsAdapter> mAdapterProvider) {
    this.mAdapterProvider = mAdapterProvider;
  }

  /**
   * Static alternative to the constructor; it stores the provider without calling it.
   */
  public static MembersInjector<VideoLessonsFragment> create(
      Provider<VideoLessonsAdapter> mAdapterProvider) {
    return new VideoLessonsFragment_MembersInjector(mAdapterProvider);
  }

  @Override
  public void injectMembers(VideoLessonsFragment instance) {
    injectMAdapter(instance, mAdapterProvider.get());
  }

  public static void injectMAdapter(VideoLessonsFragment instance,
      VideoLessonsAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
