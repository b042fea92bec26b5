/*
 * Supplies HomeSortAdapter objects. get() and newInstance() build a new adapter on every call,
 * while create() always returns the one shared factory.
 */
package com.lorratec.study.adapter;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeSortAdapter_Factory implements Factory<HomeSortAdapter> {
  @Override
  public HomeSortAdapter get() {
    return newInstance();
  }

  public static HomeSortAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HomeSortAdapter newInstance() {
    return new HomeSortAdapter();
  }

  // The JVM initializes this holder once, when create() is first called.
  private static final class InstanceHolder {
    private static final HomeSortAdapter_Factory INSTANCE = new HomeSortAdapter_Factory();
  }
}
