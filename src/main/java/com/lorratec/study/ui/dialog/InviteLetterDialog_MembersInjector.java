/*
 * Supplies an InviteLetterDialog with a ShareAdapter and an InviteLetterAdapter, each drawn from
 * its own Dagger provider. injectMembers fetches both and passes them to two static setters that
 * write the fields directly.
 */
package com.lorratec.study.ui.dialog;

import com.lorratec.study.adapter.InviteLetterAdapter;
import com.lorratec.study.adapter.ShareAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InviteLetterDialog_MembersInjector implements MembersInjector<InviteLetterDialog> {
  private final Provider<ShareAdapter> shareAdapterProvider;

  private final Provider<InviteLetterAdapter> letterAdapterProvider;

  public InviteLetterDialog_MembersInjector(Provider<ShareAdapter> shareAdapterProvider,
      Provider<InviteLetterAdapter> letterAdapterProvider) {
    this.shareAdapterProvider = shareAdapterProvider;
    this.letterAdapterProvider = letterAdapterProvider;
  }

  public static MembersInjector<InviteLetterDialog> create(
      Provider<ShareAdapter> shareAdapterProvider,
      Provider<InviteLetterAdapter> letterAdapterProvider) {
    return new InviteLetterDialog_MembersInjector(shareAdapterProvider, letterAdapterProvider);
  }

  /**
   * The share adapter is assigned before the letter adapter. If the second provider fails, the
   * first field is already set.
   */
  @Override
  public void injectMembers(InviteLetterDialog instance) {
    injectShareAdapter(instance, shareAdapterProvider.get());
    injectLetterAdapter(instance, letterAdapterProvider.get());
  }

  public static void injectShareAdapter(InviteLetterDialog instance, ShareAdapter shareAdapter) {
    instance.shareAdapter = shareAdapter;
  }

  /**
   * Plain field write with no validation, so null or an adapter shared with other objects is
   * stored as passed.
   */
  public static void injectLetterAdapter(InviteLetterDialog instance,
      InviteLetterAdapter letterAdapter) {
    instance.letterAdapter = letterAdapter;
  }
}
