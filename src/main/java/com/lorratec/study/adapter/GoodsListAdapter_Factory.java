/*
 * Supplies GoodsListAdapter objects. get() and newInstance() build a new adapter on every call,
 * while create() always returns the one shared factory.
 */
package com.lorratec.study.adapter;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GoodsListAdapter_Factory implements Factory<GoodsListAdapter> {
  @Override
  public GoodsListAdapter get() {
    return newInstance();
  }

  public static GoodsListAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GoodsListAdapter newInstance() {
    return new GoodsListAdapter();
  }

  // The JVM initializes this holder once, when create() is first called.
  private static final class InstanceHolder {
    private static final GoodsListAdapter_Factory INSTANCE = new GoodsListAdapter_Factory();
  }
}
