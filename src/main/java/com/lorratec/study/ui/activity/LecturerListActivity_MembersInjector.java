/*
 * Fills LecturerListActivity's adapter field from a Provider of LecturerAdapter. The constructor
 * or create stores the provider, and injectMembers asks it for an adapter and passes that to the
 * static injectAdapter.
 */
package com.lorratec.study.ui.activity;

import com.lorratec.study.adapter.LecturerAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LecturerListActivity_MembersInjector implements MembersInjector<LecturerListActivity> {
  private final Provider<LecturerAdapter> adapterProvider;

  public LecturerListActivity_MembersInjector(Provider<LecturerAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<LecturerListActivity> create(
      Provider<LecturerAdapter> adapterProvider) {
    return new LecturerListActivity_MembersInjector(adapterProvider);
  }

  @Override
  public void injectMembers(LecturerListActivity instance) {
    injectAdapter(instance, adapterProvider.get());
  }

  /**
   * Assigns the field directly, so adapter must stay visible within this package; any earlier
   * value is overwritten.
   */
  public static void injectAdapter(LecturerListActivity instance, LecturerAdapter adapter) {
    instance.adapter = adapter;
  }
}
