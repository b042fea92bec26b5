/*
 * Supplies GroupBuyOrderAdapter objects. get() and newInstance() build a new adapter on every
 * call, while create() always returns the same shared factory instance.
 */
package com.lorratec.study.adapter;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GroupBuyOrderAdapter_Factory implements Factory<GroupBuyOrderAdapter> {
  @Override
  public GroupBuyOrderAdapter get() {
    return newInstance();
  }

  public static GroupBuyOrderAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GroupBuyOrderAdapter newInstance() {
    return new GroupBuyOrderAdapter();
  }

  // The JVM initializes this holder once, when create() is first called.
  private static final class InstanceHolder {
    private static final GroupBuyOrderAdapter_Factory INSTANCE = new GroupBuyOrderAdapter_Factory();
  }
}
