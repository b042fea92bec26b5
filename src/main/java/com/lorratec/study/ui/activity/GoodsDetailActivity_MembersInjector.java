/*
 * Sets an existing GoodsDetailActivity's imageAdapter field to an ImageAdapter taken from the
 * stored provider when injectMembers is called.
 */
package com.lorratec.study.ui.activity;

import com.lorratec.study.adapter.ImageAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoodsDetailActivity_MembersInjector implements MembersInjector<GoodsDetailActivity> {
  private final Provider<ImageAdapter> imageAdapterProvider;

  public GoodsDetailActivity_MembersInjector(Provider<ImageAdapter> imageAdapterProvider) {
    this.imageAdapterProvider = imageAdapterProvider;
  }

  public static MembersInjector<GoodsDetailActivity> create(
      Provider<ImageAdapter> imageAdapterProvider) {
    return new GoodsDetailActivity_MembersInjector(imageAdapterProvider);
  }

  /**
   * Fetches once per call, so sharing this adapter with other activities depends on the provider's
   * binding.
   */
  @Override
  public void injectMembers(GoodsDetailActivity instance) {
    injectImageAdapter(instance, imageAdapterProvider.get());
  }

  /**
   * Assigns a ready adapter directly; imageAdapter must stay package-visible.
   */
  public static void injectImageAdapter(GoodsDetailActivity instance, ImageAdapter imageAdapter) {
    instance.imageAdapter = imageAdapter;
  }
}
