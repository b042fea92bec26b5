/*
 * Fills the adapter field of a VideoRecordActivity with a VideoRecordAdapter from a stored
 * Provider. injectMembers fetches the value and delegates to the static injectAdapter, which
 * callers can also use with an adapter they supply.
 */
package com.lorratec.study.ui.activity;

import com.lorratec.study.adapter.VideoRecordAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoRecordActivity_MembersInjector implements MembersInjector<VideoRecordActivity> {
  private final Provider<VideoRecordAdapter> adapterProvider;

  public VideoRecordActivity_MembersInjector(Provider<VideoRecordAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<VideoRecordActivity> create(
      Provider<VideoRecordAdapter> adapterProvider) {
    return new VideoRecordActivity_MembersInjector(adapterProvider);
  }

  @Override
  public void injectMembers(VideoRecordActivity instance) {
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectAdapter(VideoRecordActivity instance, VideoRecordAdapter adapter) {
    instance.adapter = adapter;
  }
}
