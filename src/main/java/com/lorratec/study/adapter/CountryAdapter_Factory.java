/*
 * Supplies CountryAdapter objects. get() and newInstance() build a new adapter on every call,
 * while create() always returns the one shared factory.
 */
package com.lorratec.study.adapter;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CountryAdapter_Factory implements Factory<CountryAdapter> {
  @Override
  public CountryAdapter get() {
    return newInstance();
  }

  public static CountryAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CountryAdapter newInstance() {
    return new CountryAdapter();
  }

  // The JVM initializes this holder once, when create() is first called.
  private static final class InstanceHolder {
    private static final CountryAdapter_Factory INSTANCE = new CountryAdapter_Factory();
  }
}
