/*
 * Injects a SignInAdapter into a SignInActivity's mAdapter field through Dagger. The provider's
 * get is deferred until injectMembers, and the result is written via injectMAdapter.
 */
package com.lorratec.study.ui.activity;

import com.lorratec.study.adapter.SignInAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignInActivity_MembersInjector implements MembersInjector<SignInActivity> {
  private final Provider<SignInAdapter> mAdapterProvider;

  /**
   * Only stores the provider, so no adapter exists until injectMembers is called.
   */
  public SignInActivity_MembersInjector(Provider<SignInAdapter> mAdapterProvider) {
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<SignInActivity> create(Provider<SignInAdapter> mAdapterProvider) {
    return new SignInActivity_MembersInjector(mAdapterProvider);
  }

  @Override
  public void injectMembers(SignInActivity instance) {
    injectMAdapter(instance, mAdapterProvider.get());
  }

  public static void injectMAdapter(SignInActivity instance, SignInAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
