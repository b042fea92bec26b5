/*
 * Sets an existing AddressListActivity's mAdapter field to an AddressAdapter taken from the stored
 * provider whenever injectMembers runs.
 */
package com.lorratec.study.ui.activity;

import com.lorratec.study.adapter.AddressAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddressListActivity_MembersInjector implements MembersInjector<AddressListActivity> {
  private final Provider<AddressAdapter> mAdapterProvider;

  public AddressListActivity_MembersInjector(Provider<AddressAdapter> mAdapterProvider) {
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<AddressListActivity> create(
      Provider<AddressAdapter> mAdapterProvider) {
    return new AddressListActivity_MembersInjector(mAdapterProvider);
  }

  /**
   * Calls get() once per injection, so the adapter's lifetime follows the provider's binding.
   */
  @Override
  public void injectMembers(AddressListActivity instance) {
    injectMAdapter(instance, mAdapterProvider.get());
  }

  /**
   * Assigns the field directly, so mAdapter must stay visible within this package.
   */
  public static void injectMAdapter(AddressListActivity instance, AddressAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
