/*
 * Creates GoodsListViewModel for Dagger. Every get() asks the stored ShopRepository provider for a
 * repository, and newInstance passes it straight to the constructor.
 */
package com.lorratec.study.vm;

import com.lorratec.study.repository.ShopRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoodsListViewModel_Factory implements Factory<GoodsListViewModel> {
  private final Provider<ShopRepository> shopRepositoryProvider;

  public GoodsListViewModel_Factory(Provider<ShopRepository> shopRepositoryProvider) {
    this.shopRepositoryProvider = shopRepositoryProvider;
  }

  @Override
  public GoodsListViewModel get() {
    return newInstance(shopRepositoryProvider.get());
  }

  public static GoodsListViewModel_Factory create(
      Provider<ShopRepository> shopRepositoryProvider) {
    // Only stores the provider, so no repository is requested until get() runs.
    return new GoodsListViewModel_Factory(shopRepositoryProvider);
  }

  public static GoodsListViewModel newInstance(ShopRepository shopRepository) {
    return new GoodsListViewModel(shopRepository);
  }
}
