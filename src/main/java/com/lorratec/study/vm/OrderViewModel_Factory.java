/*
 * Builds OrderViewModel objects from a ShopRepository provider. create wraps the provider in a new
 * factory, and each get fetches a repository and passes it to newInstance, which calls the
 * constructor.
 */
package com.lorratec.study.vm;

import com.lorratec.study.repository.ShopRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderViewModel_Factory implements Factory<OrderViewModel> {
  private final Provider<ShopRepository> shopRepositoryProvider;

  public OrderViewModel_Factory(Provider<ShopRepository> shopRepositoryProvider) {
    this.shopRepositoryProvider = shopRepositoryProvider;
  }

  /**
   * Every call returns a new view model, not a cached one.
   */
  @Override
  public OrderViewModel get() {
    return newInstance(shopRepositoryProvider.get());
  }

  public static OrderViewModel_Factory create(Provider<ShopRepository> shopRepositoryProvider) {
    return new OrderViewModel_Factory(shopRepositoryProvider);
  }

  public static OrderViewModel newInstance(ShopRepository shopRepository) {
    return new OrderViewModel(shopRepository);
  }
}
