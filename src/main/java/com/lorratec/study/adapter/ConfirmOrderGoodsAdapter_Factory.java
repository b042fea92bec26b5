/*
 * Supplies ConfirmOrderGoodsAdapter objects. get() and newInstance() build a new adapter on every
 * call, while create() always returns the same shared factory instance.
 */
package com.lorratec.study.adapter;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfirmOrderGoodsAdapter_Factory implements Factory<ConfirmOrderGoodsAdapter> {
  @Override
  public ConfirmOrderGoodsAdapter get() {
    return newInstance();
  }

  public static ConfirmOrderGoodsAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ConfirmOrderGoodsAdapter newInstance() {
    return new ConfirmOrderGoodsAdapter();
  }

  // The JVM initializes this holder once, when create() is first called.
  private static final class InstanceHolder {
    private static final ConfirmOrderGoodsAdapter_Factory INSTANCE = new ConfirmOrderGoodsAdapter_Factory();
  }
}
