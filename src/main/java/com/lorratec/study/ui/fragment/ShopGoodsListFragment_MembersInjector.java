/*
 * Injects a GoodsListAdapter into the goodsListAdapter field of a ShopGoodsListFragment. The
 * provider is captured at construction and only queried inside injectMembers, which routes the
 * value through the static setter, so both paths share one assignment.
 */
package com.lorratec.study.ui.fragment;

import com.lorratec.study.adapter.GoodsListAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopGoodsListFragment_MembersInjector implements MembersInjector<ShopGoodsListFragment> {
  private final Provider<GoodsListAdapter> goodsListAdapterProvider;

  public ShopGoodsListFragment_MembersInjector(
      Provider<GoodsListAdapter> goodsListAdapterProvider) {
    this.goodsListAdapterProvider = goodsListAdapterProvider;
  }

  public static MembersInjector<ShopGoodsListFragment> create(
      Provider<GoodsListAdapter> goodsListAdapterProvider) {
    return new ShopGoodsListFragment_MembersInjector(goodsListAdapterProvider);
  }

  @Override
  public void injectMembers(ShopGoodsListFragment instance) {
    injectGoodsListAdapter(instance, goodsListAdapterProvider.get());
  }

  /**
   * Replaces whatever the field held, with no check against null.
   */
  public static void injectGoodsListAdapter(ShopGoodsListFragment instance,
      GoodsListAdapter goodsListAdapter) {
    instance.goodsListAdapter = goodsListAdapter;
  }
}
