/*
 * Sets the adapter field of a PlaySpeedSelector to a TextMenuAdapter from a Dagger provider.
 */
package com.lorratec.study.ui.dialog;

import com.lorratec.study.adapter.TextMenuAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlaySpeedSelector_MembersInjector implements MembersInjector<PlaySpeedSelector> {
  private final Provider<TextMenuAdapter> adapterProvider;

  public PlaySpeedSelector_MembersInjector(Provider<TextMenuAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<PlaySpeedSelector> create(
      Provider<TextMenuAdapter> adapterProvider) {
    return new PlaySpeedSelector_MembersInjector(adapterProvider);
  }

  /**
   * Makes one provider call per injection.
   */
  @Override
  public void injectMembers(PlaySpeedSelector instance) {
    injectAdapter(instance, adapterProvider.get());
  }

  /**
   * Also called by PlaySpeedSelector_Factory.get right after construction. It assigns the value as
   * passed, null included.
   */
  public static void injectAdapter(PlaySpeedSelector instance, TextMenuAdapter adapter) {
    instance.adapter = adapter;
  }
}
