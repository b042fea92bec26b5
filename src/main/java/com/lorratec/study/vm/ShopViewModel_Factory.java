/*
 * Builds a new ShopViewModel on every get or newInstance call, since it takes no dependencies;
 * create hands out one shared factory from a lazily initialized holder.
 */
package com.lorratec.study.vm;

import dagger.internal.Factory;

public final class ShopViewModel_Factory implements Factory<ShopViewModel> {
  @Override
  public ShopViewModel get() {
    return newInstance();
  }

  public static ShopViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ShopViewModel newInstance() {
    return new ShopViewModel();
  }

  private static final class InstanceHolder {
    private static final ShopViewModel_Factory INSTANCE = new ShopViewModel_Factory();
  }
}
