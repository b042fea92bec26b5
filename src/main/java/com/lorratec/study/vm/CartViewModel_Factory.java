/*
 * Builds CartViewModel for Dagger by fetching a ShopRepository from its provider on each get and
 * passing it to newInstance, which calls the constructor.
 */
package com.lorratec.study.vm;

import com.lorratec.study.repository.ShopRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CartViewModel_Factory implements Factory<CartViewModel> {
  private final Provider<ShopRepository> shopRepositoryProvider;

  public CartViewModel_Factory(Provider<ShopRepository> shopRepositoryProvider) {
    this.shopRepositoryProvider = shopRepositoryProvider;
  }

  @Override
  public CartViewModel get() {
    // Nothing is cached: every call yields a fresh view model.
    return newInstance(shopRepositoryProvider.get());
  }

  /**
   * Returns a new factory per call, as each one holds its own provider.
   */
  public static CartViewModel_Factory create(Provider<ShopRepository> shopRepositoryProvider) {
    return new CartViewModel_Factory(shopRepositoryProvider);
  }

  public static CartViewModel newInstance(ShopRepository shopRepository) {
    return new CartViewModel(shopRepository);
  }
}
