/*
 * Provides a StudentActivity with its mAdapter through Dagger. The StudentAdapter provider from
 * create is read in injectMembers, and the value is written by injectMAdapter.
 */
package com.lorratec.study.ui.activity;

import com.lorratec.study.adapter.StudentAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudentActivity_MembersInjector implements MembersInjector<StudentActivity> {
  private final Provider<StudentAdapter> mAdapterProvider;

  public StudentActivity_MembersInjector(Provider<StudentAdapter> mAdapterProvider) {
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<StudentActivity> create(Provider<StudentAdapter> mAdapterProvider) {
    return new StudentActivity_MembersInjector(mAdapterProvider);
  }

  @Override
  public void injectMembers(StudentActivity instance) {
    injectMAdapter(instance, mAdapterProvider.get());
  }

  /**
   * Assigns without checks, so a null adapter is stored as null.
   */
  public static void injectMAdapter(StudentActivity instance, StudentAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
