/*
 * Supplies CityAdapter objects. get() and newInstance() build a new adapter on every call, while
 * create() always returns the one shared factory.
 */
package com.lorratec.study.adapter;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CityAdapter_Factory implements Factory<CityAdapter> {
  @Override
  public CityAdapter get() {
    return newInstance();
  }

  public static CityAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CityAdapter newInstance() {
    return new CityAdapter();
  }

  // The JVM initializes this holder once, when create() is first called.
  private static final class InstanceHolder {
    private static final CityAdapter_Factory INSTANCE = new CityAdapter_Factory();
  }
}
