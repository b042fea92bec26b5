/*
 * Supplies GoodsSpecAdapter objects. get() and newInstance() build a new adapter on every call,
 * while create() always returns the one shared factory.
 */
package com.lorratec.study.adapter;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GoodsSpecAdapter_Factory implements Factory<GoodsSpecAdapter> {
  @Override
  public GoodsSpecAdapter get() {
    return newInstance();
  }

  public static GoodsSpecAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GoodsSpecAdapter newInstance() {
    return new GoodsSpecAdapter();
  }

  // The JVM initializes this holder once, when create() is first called.
  private static final class InstanceHolder {
    private static final GoodsSpecAdapter_Factory INSTANCE = new GoodsSpecAdapter_Factory();
  }
}
