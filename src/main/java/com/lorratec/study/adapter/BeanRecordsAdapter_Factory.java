/*
 * Supplies BeanRecordsAdapter objects. get() and newInstance() build a new adapter on every call,
 * while create() always returns the one shared factory.
 */
package com.lorratec.study.adapter;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BeanRecordsAdapter_Factory implements Factory<BeanRecordsAdapter> {
  @Override
  public BeanRecordsAdapter get() {
    return newInstance();
  }

  public static BeanRecordsAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BeanRecordsAdapter newInstance() {
    return new BeanRecordsAdapter();
  }

  // The JVM initializes this holder once, when create() is first called.
  private static final class InstanceHolder {
    private static final BeanRecordsAdapter_Factory INSTANCE = new BeanRecordsAdapter_Factory();
  }
}
