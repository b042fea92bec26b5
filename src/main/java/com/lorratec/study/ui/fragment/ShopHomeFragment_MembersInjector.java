/*
 * Fills two adapter fields on a ShopHomeFragment, a HomeSortAdapter and a HomeGoodsAdapter, from
 * providers captured at construction. injectMembers fetches and assigns them in a fixed order,
 * sort adapter before goods adapter, each through its own static setter that can also be used
 * alone.
 */
package com.lorratec.study.ui.fragment;

import com.lorratec.study.adapter.HomeGoodsAdapter;
import com.lorratec.study.adapter.HomeSortAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopHomeFragment_MembersInjector implements MembersInjector<ShopHomeFragment> {
  private final Provider<HomeSortAdapter> sortAdapterProvider;

  private final Provider<HomeGoodsAdapter> goodsAdapterProvider;

  public ShopHomeFragment_MembersInjector(Provider<HomeSortAdapter> sortAdapterProvider,
      Provider<HomeGoodsAdapter> goodsAdapterProvider) {
    this.sortAdapterProvider = sortAdapterProvider;
    this.goodsAdapterProvider = goodsAdapterProvider;
  }

  /**
   * Only stores the providers; no adapter is fetched until injectMembers is called.
   */
  public static MembersInjector<ShopHomeFragment> create(
      Provider<HomeSortAdapter> sortAdapterProvider,
      Provider<HomeGoodsAdapter> goodsAdapterProvider) {
    return new ShopHomeFragment_MembersInjector(sortAdapterProvider, goodsAdapterProvider);
  }

  @Override
  public void injectMembers(ShopHomeFragment instance) {
    // If fetching the goods adapter fails, sortAdapter is already assigned and the fragment is
    // left half injected.
    injectSortAdapter(instance, sortAdapterProvider.get());
    injectGoodsAdapter(instance, goodsAdapterProvider.get());
  }

  public static void injectSortAdapter(ShopHomeFragment instance, HomeSortAdapter sortAdapter) {
    instance.sortAdapter = sortAdapter;
  }

  public static void injectGoodsAdapter(ShopHomeFragment instance, HomeGoodsAdapter goodsAdapter) {
    instance.goodsAdapter = goodsAdapter;
  }
}
