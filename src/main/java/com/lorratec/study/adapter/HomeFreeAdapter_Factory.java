/*
 * Supplies HomeFreeAdapter objects. get() and newInstance() build a new adapter on every call,
 * while create() always returns the one shared factory.
 */
package com.lorratec.study.adapter;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeFreeAdapter_Factory implements Factory<HomeFreeAdapter> {
  @Override
  public HomeFreeAdapter get() {
    return newInstance();
  }

  public static HomeFreeAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HomeFreeAdapter newInstance() {
    return new HomeFreeAdapter();
  }

  // The JVM initializes this holder once, when create() is first called.
  private static final class InstanceHolder {
    private static final HomeFreeAdapter_Factory INSTANCE = new HomeFreeAdapter_Factory();
  }
}
