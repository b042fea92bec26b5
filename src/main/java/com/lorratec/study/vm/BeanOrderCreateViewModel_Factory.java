/*
 * Produces BeanOrderCreateViewModel objects for Dagger from a ShopRepository. The repository is
 * fetched from its Provider inside get(), not when the factory is constructed, so every get() call
 * makes a new view model using whatever repository the provider supplies.
 */
package com.lorratec.study.vm;

import com.lorratec.study.repository.ShopRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BeanOrderCreateViewModel_Factory implements Factory<BeanOrderCreateViewModel> {
  private final Provider<ShopRepository> shopRepositoryProvider;

  public BeanOrderCreateViewModel_Factory(Provider<ShopRepository> shopRepositoryProvider) {
    this.shopRepositoryProvider = shopRepositoryProvider;
  }

  @Override
  public BeanOrderCreateViewModel get() {
    return newInstance(shopRepositoryProvider.get());
  }

  public static BeanOrderCreateViewModel_Factory create(
      Provider<ShopRepository> shopRepositoryProvider) {
    return new BeanOrderCreateViewModel_Factory(shopRepositoryProvider);
  }

  public static BeanOrderCreateViewModel newInstance(ShopRepository shopRepository) {
    return new BeanOrderCreateViewModel(shopRepository);
  }
}
