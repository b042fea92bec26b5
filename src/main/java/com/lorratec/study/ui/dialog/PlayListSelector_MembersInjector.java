/*
 * Sets the adapter field of a PlayListSelector to a TextMenuAdapter from a Dagger provider.
 */
package com.lorratec.study.ui.dialog;

import com.lorratec.study.adapter.TextMenuAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayListSelector_MembersInjector implements MembersInjector<PlayListSelector> {
  private final Provider<TextMenuAdapter> adapterProvider;

  public PlayListSelector_MembersInjector(Provider<TextMenuAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<PlayListSelector> create(
      Provider<TextMenuAdapter> adapterProvider) {
    return new PlayListSelector_MembersInjector(adapterProvider);
  }

  @Override
  public void injectMembers(PlayListSelector instance) {
    injectAdapter(instance, adapterProvider.get());
  }

  /**
   * Shared by injectMembers and by PlayListSelector_Factory.get, which calls it right after
   * creating the instance. The value is stored without checks.
   */
  public static void injectAdapter(PlayListSelector instance, TextMenuAdapter adapter) {
    instance.adapter = adapter;
  }
}
