/*
 * Sets mAdapter on a SearchClassActivity through Dagger. The stored SearchAdapter provider is read
 * in injectMembers, and the value is handed to injectMAdapter for a direct field write.
 */
package com.lorratec.study.ui.activity;

import com.lorratec.study.adapter.SearchAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchClassActivity_MembersInjector implements MembersInjector<SearchClassActivity> {
  private final Provider<SearchAdapter> mAdapterProvider;

  public SearchClassActivity_MembersInjector(Provider<SearchAdapter> mAdapterProvider) {
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<SearchClassActivity> create(
      Provider<SearchAdapter> mAdapterProvider) {
    return new SearchClassActivity_MembersInjector(mAdapterProvider);
  }

  @Override
  public void injectMembers(SearchClassActivity instance) {
    injectMAdapter(instance, mAdapterProvider.get());
  }

  /**
   * The field must not be private for this write to compile, and no null check is made.
   */
  public static void injectMAdapter(SearchClassActivity instance, SearchAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
