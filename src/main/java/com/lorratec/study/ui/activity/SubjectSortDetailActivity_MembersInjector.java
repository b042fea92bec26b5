/*
 * Sets the mAdapter field of a SubjectSortDetailActivity through Dagger. It keeps a
 * SubjectSortDetailAdapter provider that is read only when injectMembers runs, and the result is
 * handed to injectMAdapter.
 */
package com.lorratec.study.ui.activity;

import com.lorratec.study.adapter.SubjectSortDetailAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubjectSortDetailActivity_MembersInjector implements MembersInjector<SubjectSortDetailActivity> {
  private final Provider<SubjectSortDetailAdapter> mAdapterProvider;

  public SubjectSortDetailActivity_MembersInjector(
      Provider<SubjectSortDetailAdapter> mAdapterProvider) {
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<SubjectSortDetailActivity> create(
      Provider<SubjectSortDetailAdapter> mAdapterProvider) {
    return new SubjectSortDetailActivity_MembersInjector(mAdapterProvider);
  }

  @Override
  public void injectMembers(SubjectSortDetailActivity instance) {
    injectMAdapter(instance, mAdapterProvider.get());
  }

  /**
   * This is a direct field write, so mAdapter must stay accessible from this package, and a null
   * activity throws NullPointerException.
   */
  public static void injectMAdapter(SubjectSortDetailActivity instance,
      SubjectSortDetailAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
