/*
 * Sets the adapter field of a DownloadVideoDialog to a DownloadVideoAdapter from a Dagger
 * provider.
 */
package com.lorratec.study.ui.dialog;

import com.lorratec.study.adapter.DownloadVideoAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadVideoDialog_MembersInjector implements MembersInjector<DownloadVideoDialog> {
  private final Provider<DownloadVideoAdapter> adapterProvider;

  public DownloadVideoDialog_MembersInjector(Provider<DownloadVideoAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<DownloadVideoDialog> create(
      Provider<DownloadVideoAdapter> adapterProvider) {
    return new DownloadVideoDialog_MembersInjector(adapterProvider);
  }

  /**
   * Fetches one adapter per call. Injecting the same dialog twice replaces the first adapter with
   * whatever the provider returns next.
   */
  @Override
  public void injectMembers(DownloadVideoDialog instance) {
    injectAdapter(instance, adapterProvider.get());
  }

  /**
   * Can be used without a provider to assign an adapter the caller already has.
   */
  public static void injectAdapter(DownloadVideoDialog instance, DownloadVideoAdapter adapter) {
    instance.adapter = adapter;
  }
}
