/*
 * Populates the mAdapter field of a CountryCodeSelector with a CountryCodeAdapter supplied by a
 * Dagger provider.
 */
package com.lorratec.study.ui.dialog;

import com.lorratec.study.adapter.CountryCodeAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CountryCodeSelector_MembersInjector implements MembersInjector<CountryCodeSelector> {
  private final Provider<CountryCodeAdapter> mAdapterProvider;

  public CountryCodeSelector_MembersInjector(Provider<CountryCodeAdapter> mAdapterProvider) {
    this.mAdapterProvider = mAdapterProvider;
  }

  /**
   * Static entry point matching the constructor; each call returns a fresh injector that wraps the
   * given provider.
   */
  public static MembersInjector<CountryCodeSelector> create(
      Provider<CountryCodeAdapter> mAdapterProvider) {
    return new CountryCodeSelector_MembersInjector(mAdapterProvider);
  }

  @Override
  public void injectMembers(CountryCodeSelector instance) {
    injectMAdapter(instance, mAdapterProvider.get());
  }

  /**
   * Assigns without a null check, so a null adapter is kept.
   */
  public static void injectMAdapter(CountryCodeSelector instance, CountryCodeAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
