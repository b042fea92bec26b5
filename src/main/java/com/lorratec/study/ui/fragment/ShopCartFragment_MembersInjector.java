/*
 * Puts a CartGoodsAdapter into a ShopCartFragment's mAdapter field. The provider is stored when
 * the injector is built, and each injectMembers call fetches one adapter and passes it to the
 * static setter.
 */
package com.lorratec.study.ui.fragment;

import com.lorratec.study.adapter.CartGoodsAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopCartFragment_MembersInjector implements MembersInjector<ShopCartFragment> {
  private final Provider<CartGoodsAdapter> mAdapterProvider;

  public ShopCartFragment_MembersInjector(Provider<CartGoodsAdapter> mAdapterProvider) {
    this.mAdapterProvider = mAdapterProvider;
  }

  /**
   * Equivalent to the constructor; the provider is not called here.
   */
  public static MembersInjector<ShopCartFragment> create(
      Provider<CartGoodsAdapter> mAdapterProvider) {
    return new ShopCartFragment_MembersInjector(mAdapterProvider);
  }

  @Override
  public void injectMembers(ShopCartFragment instance) {
    injectMAdapter(instance, mAdapterProvider.get());
  }

  public static void injectMAdapter(ShopCartFragment instance, CartGoodsAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
