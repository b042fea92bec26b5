/*
 * Assigns a StationSortDetailAdapter to a StationSortDetailActivity's adapter field through
 * Dagger. The provider is stored at creation and fetched from only when injectMembers runs.
 */
package com.lorratec.study.ui.activity;

import com.lorratec.study.adapter.StationSortDetailAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StationSortDetailActivity_MembersInjector implements MembersInjector<StationSortDetailActivity> {
  private final Provider<StationSortDetailAdapter> adapterProvider;

  public StationSortDetailActivity_MembersInjector(
      Provider<StationSortDetailAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<StationSortDetailActivity> create(
      Provider<StationSortDetailAdapter> adapterProvider) {
    return new StationSortDetailActivity_MembersInjector(adapterProvider);
  }

  @Override
  public void injectMembers(StationSortDetailActivity instance) {
    // Each call fetches anew and replaces the current adapter, and a null instance throws when
    // injectAdapter writes the field.
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectAdapter(StationSortDetailActivity instance,
      StationSortDetailAdapter adapter) {
    instance.adapter = adapter;
  }
}
