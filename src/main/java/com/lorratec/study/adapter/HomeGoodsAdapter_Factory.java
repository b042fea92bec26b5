/*
 * Supplies HomeGoodsAdapter objects. get() and newInstance() build a new adapter on every call,
 * while create() always returns the one shared factory.
 */
package com.lorratec.study.adapter;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeGoodsAdapter_Factory implements Factory<HomeGoodsAdapter> {
  @Override
  public HomeGoodsAdapter get() {
    return newInstance();
  }

  public static HomeGoodsAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HomeGoodsAdapter newInstance() {
    return new HomeGoodsAdapter();
  }

  // The JVM initializes this holder once, when create() is first called.
  private static final class InstanceHolder {
    private static final HomeGoodsAdapter_Factory INSTANCE = new HomeGoodsAdapter_Factory();
  }
}
