/*
 * Sets the shareAdapter field of an InviteShareDialog using a ShareAdapter from a Dagger provider.
 */
package com.lorratec.study.ui.dialog;

import com.lorratec.study.adapter.ShareAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InviteShareDialog_MembersInjector implements MembersInjector<InviteShareDialog> {
  private final Provider<ShareAdapter> shareAdapterProvider;

  public InviteShareDialog_MembersInjector(Provider<ShareAdapter> shareAdapterProvider) {
    this.shareAdapterProvider = shareAdapterProvider;
  }

  public static MembersInjector<InviteShareDialog> create(
      Provider<ShareAdapter> shareAdapterProvider) {
    return new InviteShareDialog_MembersInjector(shareAdapterProvider);
  }

  /**
   * Asks the provider for a value on every call. Whether that is a new ShareAdapter depends on how
   * the provider is bound.
   */
  @Override
  public void injectMembers(InviteShareDialog instance) {
    injectShareAdapter(instance, shareAdapterProvider.get());
  }

  /**
   * Direct assignment with no null check.
   */
  public static void injectShareAdapter(InviteShareDialog instance, ShareAdapter shareAdapter) {
    instance.shareAdapter = shareAdapter;
  }
}
