/*
 * Supplies AddressAdapter objects. get() and newInstance() build a new adapter on every call,
 * while create() always returns the one shared factory.
 */
package com.lorratec.study.adapter;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddressAdapter_Factory implements Factory<AddressAdapter> {
  @Override
  public AddressAdapter get() {
    return newInstance();
  }

  public static AddressAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AddressAdapter newInstance() {
    return new AddressAdapter();
  }

  // The JVM initializes this holder once, when create() is first called.
  private static final class InstanceHolder {
    private static final AddressAdapter_Factory INSTANCE = new AddressAdapter_Factory();
  }
}
