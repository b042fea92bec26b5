/*
 * Sets an existing CollectActivity's adapter field to a VideoCollectionAdapter taken from the
 * stored provider whenever injectMembers is called.
 */
package com.lorratec.study.ui.activity;

import com.lorratec.study.adapter.VideoCollectionAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectActivity_MembersInjector implements MembersInjector<CollectActivity> {
  private final Provider<VideoCollectionAdapter> adapterProvider;

  public CollectActivity_MembersInjector(Provider<VideoCollectionAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<CollectActivity> create(
      Provider<VideoCollectionAdapter> adapterProvider) {
    return new CollectActivity_MembersInjector(adapterProvider);
  }

  /**
   * Calls get() on every injection, so sharing depends on the provider's binding.
   */
  @Override
  public void injectMembers(CollectActivity instance) {
    injectAdapter(instance, adapterProvider.get());
  }

  /**
   * Writes the field directly, so adapter must stay reachable from this package.
   */
  public static void injectAdapter(CollectActivity instance, VideoCollectionAdapter adapter) {
    instance.adapter = adapter;
  }
}
