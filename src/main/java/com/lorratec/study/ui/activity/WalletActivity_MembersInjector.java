/*
 * Fills the adapter field of a WalletActivity with a WalletSortAdapter from a stored Provider.
 * injectMembers fetches the value and hands it to the static injectAdapter, which does the direct
 * field write.
 */
package com.lorratec.study.ui.activity;

import com.lorratec.study.adapter.WalletSortAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletActivity_MembersInjector implements MembersInjector<WalletActivity> {
  private final Provider<WalletSortAdapter> adapterProvider;

  public WalletActivity_MembersInjector(Provider<WalletSortAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<WalletActivity> create(
      Provider<WalletSortAdapter> adapterProvider) {
    return new WalletActivity_MembersInjector(adapterProvider);
  }

  @Override
  public void injectMembers(WalletActivity instance) {
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectAdapter(WalletActivity instance, WalletSortAdapter adapter) {
    instance.adapter = adapter;
  }
}
