/*
 * Fills the adapter field of a SendCommentDialog through Dagger's MembersInjector contract. The
 * provider is stored at construction and asked for an adapter only when injectMembers runs.
 */
package com.lorratec.study.ui.dialog;

import com.lorratec.study.adapter.TextMenuAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendCommentDialog_MembersInjector implements MembersInjector<SendCommentDialog> {
  private final Provider<TextMenuAdapter> adapterProvider;

  public SendCommentDialog_MembersInjector(Provider<TextMenuAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<SendCommentDialog> create(Provider<TextMenuAdapter> adapterProvider) {
    return new SendCommentDialog_MembersInjector(adapterProvider);
  }

  @Override
  public void injectMembers(SendCommentDialog instance) {
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectAdapter(SendCommentDialog instance, TextMenuAdapter adapter) {
    // Writes the field directly, so adapter must stay non-private in this package.
    instance.adapter = adapter;
  }
}
