/*
 * Fills LecturerDetailActivity's adapter field from a Provider of LecturerDetailAdapter. The
 * constructor or create stores the provider, and injectMembers asks it for an adapter and passes
 * that to the static injectAdapter.
 */
package com.lorratec.study.ui.activity;

import com.lorratec.study.adapter.LecturerDetailAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LecturerDetailActivity_MembersInjector implements MembersInjector<LecturerDetailActivity> {
  private final Provider<LecturerDetailAdapter> adapterProvider;

  public LecturerDetailActivity_MembersInjector(
      Provider<LecturerDetailAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<LecturerDetailActivity> create(
      Provider<LecturerDetailAdapter> adapterProvider) {
    return new LecturerDetailActivity_MembersInjector(adapterProvider);
  }

  @Override
  public void injectMembers(LecturerDetailActivity instance) {
    injectAdapter(instance, adapterProvider.get());
  }

  /**
   * Can be called on its own to set the field without a provider; it assigns directly, so adapter
   * must stay visible within this package.
   */
  public static void injectAdapter(LecturerDetailActivity instance,
      LecturerDetailAdapter adapter) {
    instance.adapter = adapter;
  }
}
