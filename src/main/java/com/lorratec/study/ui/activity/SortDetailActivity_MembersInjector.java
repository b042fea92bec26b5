/*
 * Sets two adapters on a SortDetailActivity through Dagger: a SortChildAdapter into sortAdapter
 * and a VideoClassAdapter into classAdapter. Both providers are kept from create and read only in
 * injectMembers, which calls the two static setters in turn.
 */
package com.lorratec.study.ui.activity;

import com.lorratec.study.adapter.SortChildAdapter;
import com.lorratec.study.adapter.VideoClassAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SortDetailActivity_MembersInjector implements MembersInjector<SortDetailActivity> {
  private final Provider<SortChildAdapter> sortAdapterProvider;

  private final Provider<VideoClassAdapter> classAdapterProvider;

  public SortDetailActivity_MembersInjector(Provider<SortChildAdapter> sortAdapterProvider,
      Provider<VideoClassAdapter> classAdapterProvider) {
    this.sortAdapterProvider = sortAdapterProvider;
    this.classAdapterProvider = classAdapterProvider;
  }

  public static MembersInjector<SortDetailActivity> create(
      Provider<SortChildAdapter> sortAdapterProvider,
      Provider<VideoClassAdapter> classAdapterProvider) {
    return new SortDetailActivity_MembersInjector(sortAdapterProvider, classAdapterProvider);
  }

  @Override
  public void injectMembers(SortDetailActivity instance) {
    // The sort adapter is fetched and set first, so if the class adapter's provider then throws,
    // sortAdapter stays set while classAdapter is left as it was.
    injectSortAdapter(instance, sortAdapterProvider.get());
    injectClassAdapter(instance, classAdapterProvider.get());
  }

  public static void injectSortAdapter(SortDetailActivity instance, SortChildAdapter sortAdapter) {
    instance.sortAdapter = sortAdapter;
  }

  public static void injectClassAdapter(SortDetailActivity instance, VideoClassAdapter classAdapter) {
    instance.classAdapter = classAdapter;
  }
}
