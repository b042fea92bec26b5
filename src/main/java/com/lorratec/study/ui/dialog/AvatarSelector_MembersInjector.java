/*
 * Sets the adapter field of an AvatarSelector to a TextMenuAdapter obtained from a Dagger
 * provider.
 */
package com.lorratec.study.ui.dialog;

import com.lorratec.study.adapter.TextMenuAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AvatarSelector_MembersInjector implements MembersInjector<AvatarSelector> {
  private final Provider<TextMenuAdapter> adapterProvider;

  public AvatarSelector_MembersInjector(Provider<TextMenuAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<AvatarSelector> create(
      Provider<TextMenuAdapter> adapterProvider) {
    return new AvatarSelector_MembersInjector(adapterProvider);
  }

  @Override
  public void injectMembers(AvatarSelector instance) {
    injectAdapter(instance, adapterProvider.get());
  }

  /**
   * Writes the field directly with no check, so a null adapter is stored as given; injectMembers
   * routes through here as well.
   */
  public static void injectAdapter(AvatarSelector instance, TextMenuAdapter adapter) {
    instance.adapter = adapter;
  }
}
