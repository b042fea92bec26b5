/*
 * Builds ShopSortViewModel objects for Dagger. It keeps a Provider<ShopRepository>, and each get()
 * asks the provider for a repository and passes it to newInstance. newInstance calls the
 * constructor, so nothing is cached between calls.
 */
package com.lorratec.study.vm;

import com.lorratec.study.repository.ShopRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopSortViewModel_Factory implements Factory<ShopSortViewModel> {
  private final Provider<ShopRepository> shopRepositoryProvider;

  public ShopSortViewModel_Factory(Provider<ShopRepository> shopRepositoryProvider) {
    this.shopRepositoryProvider = shopRepositoryProvider;
  }

  @Override
  public ShopSortViewModel get() {
    return newInstance(shopRepositoryProvider.get());
  }

  public static ShopSortViewModel_Factory create(
      Provider<ShopRepository> shopRepositoryProvider) {
    return new ShopSortViewModel_Factory(shopRepositoryProvider);
  }

  /**
   * This builds the view model directly when a ShopRepository is already available, with no
   * Provider involved.
   */
  public static ShopSortViewModel newInstance(ShopRepository shopRepository) {
    return new ShopSortViewModel(shopRepository);
  }
}
