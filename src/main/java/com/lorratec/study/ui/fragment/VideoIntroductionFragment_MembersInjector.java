/*
 * Assigns an ImageAdapter to the adapter field of a VideoIntroductionFragment. The provider is
 * held from construction and queried in injectMembers, and the value is written by the static
 * setter, which can also be called directly.
 */
package com.lorratec.study.ui.fragment;

import com.lorratec.study.adapter.ImageAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoIntroductionFragment_MembersInjector implements MembersInjector<VideoIntroductionFragment> {
  private final Provider<ImageAdapter> adapterProvider;

  public VideoIntroductionFragment_MembersInjector(Provider<ImageAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<VideoIntroductionFragment> create(
      Provider<ImageAdapter> adapterProvider) {
    return new VideoIntroductionFragment_MembersInjector(adapterProvider);
  }

  @Override
  public void injectMembers(VideoIntroductionFragment instance) {
    injectAdapter(instance, adapterProvider.get());
  }

  /**
   * Bypasses the provider entirely, so the caller chooses the adapter instance.
   */
  public static void injectAdapter(VideoIntroductionFragment instance, ImageAdapter adapter) {
    instance.adapter = adapter;
  }
}
