/*
 * Fills a SubjectActivity's adapter field with a SubjectAdapter through Dagger. The stored
 * provider is asked only inside injectMembers, and the value is written via injectAdapter.
 */
package com.lorratec.study.ui.activity;

import com.lorratec.study.adapter.SubjectAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubjectActivity_MembersInjector implements MembersInjector<SubjectActivity> {
  private final Provider<SubjectAdapter> adapterProvider;

  public SubjectActivity_MembersInjector(Provider<SubjectAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<SubjectActivity> create(Provider<SubjectAdapter> adapterProvider) {
    return new SubjectActivity_MembersInjector(adapterProvider);
  }

  @Override
  public void injectMembers(SubjectActivity instance) {
    injectAdapter(instance, adapterProvider.get());
  }

  /**
   * Can also be called directly to set the adapter without a provider, and any previous value is
   * replaced.
   */
  public static void injectAdapter(SubjectActivity instance, SubjectAdapter adapter) {
    instance.adapter = adapter;
  }
}
