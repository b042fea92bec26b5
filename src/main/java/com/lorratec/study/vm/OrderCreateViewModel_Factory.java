/*
 * Builds OrderCreateViewModel objects from two providers, one for ShopRepository and one for
 * WxRepository. create wraps both in a new factory, and each get draws one repository from each
 * provider and passes them to newInstance, which calls the two-argument constructor.
 */
package com.lorratec.study.vm;

import com.lorratec.study.repository.ShopRepository;
import com.lorratec.study.repository.WxRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderCreateViewModel_Factory implements Factory<OrderCreateViewModel> {
  private final Provider<ShopRepository> shopRepositoryProvider;

  private final Provider<WxRepository> wxRepositoryProvider;

  /**
   * Both providers are kept for the factory's lifetime and are only read when get runs.
   */
  public OrderCreateViewModel_Factory(Provider<ShopRepository> shopRepositoryProvider,
      Provider<WxRepository> wxRepositoryProvider) {
    this.shopRepositoryProvider = shopRepositoryProvider;
    this.wxRepositoryProvider = wxRepositoryProvider;
  }

  @Override
  public OrderCreateViewModel get() {
    // Java evaluates arguments left to right, so the ShopRepository provider is queried before the
    // WxRepository one, and the order must match the constructor's parameter order.
    return newInstance(shopRepositoryProvider.get(), wxRepositoryProvider.get());
  }

  public static OrderCreateViewModel_Factory create(Provider<ShopRepository> shopRepositoryProvider,
      Provider<WxRepository> wxRepositoryProvider) {
    return new OrderCreateViewModel_Factory(shopRepositoryProvider, wxRepositoryProvider);
  }

  public static OrderCreateViewModel newInstance(ShopRepository shopRepository,
      WxRepository wxRepository) {
    return new OrderCreateViewModel(shopRepository, wxRepository);
  }
}
