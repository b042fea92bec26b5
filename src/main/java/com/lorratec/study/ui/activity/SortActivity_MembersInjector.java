/*
 * Fills a SortActivity's sortAdapter through Dagger. The provider passed to create is queried in
 * injectMembers, and injectSortAdapter writes the resulting SortAdapter straight into the field.
 */
package com.lorratec.study.ui.activity;

import com.lorratec.study.adapter.SortAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SortActivity_MembersInjector implements MembersInjector<SortActivity> {
  private final Provider<SortAdapter> sortAdapterProvider;

  public SortActivity_MembersInjector(Provider<SortAdapter> sortAdapterProvider) {
    this.sortAdapterProvider = sortAdapterProvider;
  }

  public static MembersInjector<SortActivity> create(Provider<SortAdapter> sortAdapterProvider) {
    return new SortActivity_MembersInjector(sortAdapterProvider);
  }

  @Override
  public void injectMembers(SortActivity instance) {
    injectSortAdapter(instance, sortAdapterProvider.get());
  }

  /**
   * Overwrites any adapter already set, and a null activity throws NullPointerException here.
   */
  public static void injectSortAdapter(SortActivity instance, SortAdapter sortAdapter) {
    instance.sortAdapter = sortAdapter;
  }
}
