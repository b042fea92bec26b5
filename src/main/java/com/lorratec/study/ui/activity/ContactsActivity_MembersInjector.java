/*
 * Sets an existing ContactsActivity's mAdapter field to a ContactsAdapter drawn from the stored
 * provider when injectMembers runs.
 */
package com.lorratec.study.ui.activity;

import com.lorratec.study.adapter.ContactsAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactsActivity_MembersInjector implements MembersInjector<ContactsActivity> {
  private final Provider<ContactsAdapter> mAdapterProvider;

  public ContactsActivity_MembersInjector(Provider<ContactsAdapter> mAdapterProvider) {
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<ContactsActivity> create(
      Provider<ContactsAdapter> mAdapterProvider) {
    return new ContactsActivity_MembersInjector(mAdapterProvider);
  }

  /**
   * Fetches a value once per call, so repeated injection may replace the adapter.
   */
  @Override
  public void injectMembers(ContactsActivity instance) {
    injectMAdapter(instance, mAdapterProvider.get());
  }

  /**
   * Assigns the field directly, so mAdapter cannot be private.
   */
  public static void injectMAdapter(ContactsActivity instance, ContactsAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
