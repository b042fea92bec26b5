/*
 * Constructs GoodsDetailViewModel for Dagger. The factory stores a ShopRepository provider, and
 * every get() pulls a repository from it and hands it to newInstance, which calls the view model's
 * constructor.
 */
package com.lorratec.study.vm;

import com.lorratec.study.repository.ShopRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoodsDetailViewModel_Factory implements Factory<GoodsDetailViewModel> {
  private final Provider<ShopRepository> shopRepositoryProvider;

  public GoodsDetailViewModel_Factory(Provider<ShopRepository> shopRepositoryProvider) {
    this.shopRepositoryProvider = shopRepositoryProvider;
  }

  @Override
  public GoodsDetailViewModel get() {
    // The provider is queried on each call, not once at construction.
    return newInstance(shopRepositoryProvider.get());
  }

  public static GoodsDetailViewModel_Factory create(
      Provider<ShopRepository> shopRepositoryProvider) {
    return new GoodsDetailViewModel_Factory(shopRepositoryProvider);
  }

  public static GoodsDetailViewModel newInstance(ShopRepository shopRepository) {
    return new GoodsDetailViewModel(shopRepository);
  }
}
