/*
 * Gives a SubjectDetailActivity its mAdapter through Dagger. create keeps a SubjectDetailAdapter
 * provider, and injectMembers fetches one adapter from it and passes it to injectMAdapter.
 */
package com.lorratec.study.ui.activity;

import com.lorratec.study.adapter.SubjectDetailAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubjectDetailActivity_MembersInjector implements MembersInjector<SubjectDetailActivity> {
  private final Provider<SubjectDetailAdapter> mAdapterProvider;

  public SubjectDetailActivity_MembersInjector(Provider<SubjectDetailAdapter> mAdapterProvider) {
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<SubjectDetailActivity> create(
      Provider<SubjectDetailAdapter> mAdapterProvider) {
    return new SubjectDetailActivity_MembersInjector(mAdapterProvider);
  }

  @Override
  public void injectMembers(SubjectDetailActivity instance) {
    // Every call fetches again, so a second injection asks the provider once more and overwrites
    // the field.
    injectMAdapter(instance, mAdapterProvider.get());
  }

  public static void injectMAdapter(SubjectDetailActivity instance, SubjectDetailAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
