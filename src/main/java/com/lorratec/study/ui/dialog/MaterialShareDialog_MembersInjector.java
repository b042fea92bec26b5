/*
 * Fills the shareAdapter field of a MaterialShareDialog with a ShareAdapter from a Dagger
 * provider, either through injectMembers or through the static setter.
 */
package com.lorratec.study.ui.dialog;

import com.lorratec.study.adapter.ShareAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaterialShareDialog_MembersInjector implements MembersInjector<MaterialShareDialog> {
  private final Provider<ShareAdapter> shareAdapterProvider;

  public MaterialShareDialog_MembersInjector(Provider<ShareAdapter> shareAdapterProvider) {
    this.shareAdapterProvider = shareAdapterProvider;
  }

  public static MembersInjector<MaterialShareDialog> create(
      Provider<ShareAdapter> shareAdapterProvider) {
    return new MaterialShareDialog_MembersInjector(shareAdapterProvider);
  }

  /**
   * Makes one provider call per injection. A null instance throws NullPointerException after the
   * provider has already been called.
   */
  @Override
  public void injectMembers(MaterialShareDialog instance) {
    injectShareAdapter(instance, shareAdapterProvider.get());
  }

  /**
   * Stores the argument as given.
   */
  public static void injectShareAdapter(MaterialShareDialog instance, ShareAdapter shareAdapter) {
    instance.shareAdapter = shareAdapter;
  }
}
