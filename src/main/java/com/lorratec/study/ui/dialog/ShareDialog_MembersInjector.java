/*
 * Sets a ShareDialog's mAdapter from a ShareAdapter provider. Both create and the constructor only
 * store the provider, and injectMembers pulls one adapter on each call.
 */
package com.lorratec.study.ui.dialog;

import com.lorratec.study.adapter.ShareAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareDialog_MembersInjector implements MembersInjector<ShareDialog> {
  private final Provider<ShareAdapter> mAdapterProvider;

  public ShareDialog_MembersInjector(Provider<ShareAdapter> mAdapterProvider) {
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<ShareDialog> create(Provider<ShareAdapter> mAdapterProvider) {
    return new ShareDialog_MembersInjector(mAdapterProvider);
  }

  @Override
  public void injectMembers(ShareDialog instance) {
    // A null provider given at construction first fails here, on get().
    injectMAdapter(instance, mAdapterProvider.get());
  }

  public static void injectMAdapter(ShareDialog instance, ShareAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
