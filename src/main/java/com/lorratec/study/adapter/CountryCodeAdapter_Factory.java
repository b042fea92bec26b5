/*
 * Supplies CountryCodeAdapter objects. get() and newInstance() build a new adapter on every call,
 * while create() always returns the one shared factory.
 */
package com.lorratec.study.adapter;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CountryCodeAdapter_Factory implements Factory<CountryCodeAdapter> {
  @Override
  public CountryCodeAdapter get() {
    return newInstance();
  }

  public static CountryCodeAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CountryCodeAdapter newInstance() {
    return new CountryCodeAdapter();
  }

  // The JVM initializes this holder once, when create() is first called.
  private static final class InstanceHolder {
    private static final CountryCodeAdapter_Factory INSTANCE = new CountryCodeAdapter_Factory();
  }
}
