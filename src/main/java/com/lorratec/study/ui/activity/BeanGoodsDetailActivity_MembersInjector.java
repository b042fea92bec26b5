/*
 * Sets an existing BeanGoodsDetailActivity's imageAdapter field to an ImageAdapter taken from the
 * stored provider whenever injectMembers runs.
 */
package com.lorratec.study.ui.activity;

import com.lorratec.study.adapter.ImageAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BeanGoodsDetailActivity_MembersInjector implements MembersInjector<BeanGoodsDetailActivity> {
  private final Provider<ImageAdapter> imageAdapterProvider;

  public BeanGoodsDetailActivity_MembersInjector(Provider<ImageAdapter> imageAdapterProvider) {
    this.imageAdapterProvider = imageAdapterProvider;
  }

  public static MembersInjector<BeanGoodsDetailActivity> create(
      Provider<ImageAdapter> imageAdapterProvider) {
    return new BeanGoodsDetailActivity_MembersInjector(imageAdapterProvider);
  }

  /**
   * Calls get() once per injection, so whether this adapter is shared with other activities
   * depends on the provider's binding.
   */
  @Override
  public void injectMembers(BeanGoodsDetailActivity instance) {
    injectImageAdapter(instance, imageAdapterProvider.get());
  }

  /**
   * Assigns a ready adapter without the provider; imageAdapter must stay package-visible.
   */
  public static void injectImageAdapter(BeanGoodsDetailActivity instance,
      ImageAdapter imageAdapter) {
    instance.imageAdapter = imageAdapter;
  }
}
