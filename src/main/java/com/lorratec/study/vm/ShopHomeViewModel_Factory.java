/*
 * Builds ShopHomeViewModel objects for Dagger. The factory stores a Provider<ShopRepository>, and
 * each get() requests a repository from it and passes that to newInstance. newInstance calls the
 * constructor, so each call gives a new view model.
 */
package com.lorratec.study.vm;

import com.lorratec.study.repository.ShopRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopHomeViewModel_Factory implements Factory<ShopHomeViewModel> {
  private final Provider<ShopRepository> shopRepositoryProvider;

  public ShopHomeViewModel_Factory(Provider<ShopRepository> shopRepositoryProvider) {
    this.shopRepositoryProvider = shopRepositoryProvider;
  }

  @Override
  public ShopHomeViewModel get() {
    return newInstance(shopRepositoryProvider.get());
  }

  public static ShopHomeViewModel_Factory create(
      Provider<ShopRepository> shopRepositoryProvider) {
    return new ShopHomeViewModel_Factory(shopRepositoryProvider);
  }

  /**
   * This constructs the view model from an existing ShopRepository and skips the Provider.
   */
  public static ShopHomeViewModel newInstance(ShopRepository shopRepository) {
    return new ShopHomeViewModel(shopRepository);
  }
}
