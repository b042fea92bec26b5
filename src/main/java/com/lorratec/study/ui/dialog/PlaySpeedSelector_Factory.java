/*
 * Creates a PlaySpeedSelector with its no-argument constructor, then fills its adapter through
 * PlaySpeedSelector_MembersInjector before get returns it.
 */
package com.lorratec.study.ui.dialog;

import com.lorratec.study.adapter.TextMenuAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaySpeedSelector_Factory implements Factory<PlaySpeedSelector> {
  private final Provider<TextMenuAdapter> adapterProvider;

  public PlaySpeedSelector_Factory(Provider<TextMenuAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  /**
   * The adapter arrives only after the constructor returns. Each get asks the provider once, and
   * create always makes a new factory.
   */
  @Override
  public PlaySpeedSelector get() {
    PlaySpeedSelector instance = newInstance();
    PlaySpeedSelector_MembersInjector.injectAdapter(instance, adapterProvider.get());
    return instance;
  }

  public static PlaySpeedSelector_Factory create(Provider<TextMenuAdapter> adapterProvider) {
    return new PlaySpeedSelector_Factory(adapterProvider);
  }

  public static PlaySpeedSelector newInstance() {
    return new PlaySpeedSelector();
  }
}
