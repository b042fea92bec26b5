/*
 * Creates BeanGoodsDetailViewModel objects for Dagger from a Provider of ShopRepository. create()
 * wraps the provider in a new factory. get() resolves a repository on each call and constructs a
 * new view model, while newInstance() builds one directly from a given repository.
 */
package com.lorratec.study.vm;

import com.lorratec.study.repository.ShopRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BeanGoodsDetailViewModel_Factory implements Factory<BeanGoodsDetailViewModel> {
  private final Provider<ShopRepository> shopRepositoryProvider;

  public BeanGoodsDetailViewModel_Factory(Provider<ShopRepository> shopRepositoryProvider) {
    this.shopRepositoryProvider = shopRepositoryProvider;
  }

  @Override
  public BeanGoodsDetailViewModel get() {
    return newInstance(shopRepositoryProvider.get());
  }

  public static BeanGoodsDetailViewModel_Factory create(
      Provider<ShopRepository> shopRepositoryProvider) {
    return new BeanGoodsDetailViewModel_Factory(shopRepositoryProvider);
  }

  public static BeanGoodsDetailViewModel newInstance(ShopRepository shopRepository) {
    return new BeanGoodsDetailViewModel(shopRepository);
  }
}
