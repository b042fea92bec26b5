/*
 * Supplies CartGoodsAdapter objects. get() and newInstance() build a new adapter on every call,
 * while create() always returns the one shared factory.
 */
package com.lorratec.study.adapter;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CartGoodsAdapter_Factory implements Factory<CartGoodsAdapter> {
  @Override
  public CartGoodsAdapter get() {
    return newInstance();
  }

  public static CartGoodsAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CartGoodsAdapter newInstance() {
    return new CartGoodsAdapter();
  }

  // The JVM initializes this holder once, when create() is first called.
  private static final class InstanceHolder {
    private static final CartGoodsAdapter_Factory INSTANCE = new CartGoodsAdapter_Factory();
  }
}
