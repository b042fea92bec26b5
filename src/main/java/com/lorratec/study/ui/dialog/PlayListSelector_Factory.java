/*
 * Builds a PlayListSelector with its no-argument constructor, then sets its adapter through
 * PlayListSelector_MembersInjector, so get returns an object that already has its adapter.
 */
package com.lorratec.study.ui.dialog;

import com.lorratec.study.adapter.TextMenuAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayListSelector_Factory implements Factory<PlayListSelector> {
  private final Provider<TextMenuAdapter> adapterProvider;

  public PlayListSelector_Factory(Provider<TextMenuAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  /**
   * The adapter is assigned after construction, so the constructor itself cannot see it. Each get
   * makes one provider call, and create always returns a new factory.
   */
  @Override
  public PlayListSelector get() {
    PlayListSelector instance = newInstance();
    PlayListSelector_MembersInjector.injectAdapter(instance, adapterProvider.get());
    return instance;
  }

  public static PlayListSelector_Factory create(Provider<TextMenuAdapter> adapterProvider) {
    return new PlayListSelector_Factory(adapterProvider);
  }

  public static PlayListSelector newInstance() {
    return new PlayListSelector();
  }
}
