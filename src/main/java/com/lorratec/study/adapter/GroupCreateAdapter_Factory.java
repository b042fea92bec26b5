/*
 * Supplies GroupCreateAdapter objects. get() and newInstance() build a new adapter on every call,
 * while create() always returns the one shared factory.
 */
package com.lorratec.study.adapter;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GroupCreateAdapter_Factory implements Factory<GroupCreateAdapter> {
  @Override
  public GroupCreateAdapter get() {
    return newInstance();
  }

  public static GroupCreateAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GroupCreateAdapter newInstance() {
    return new GroupCreateAdapter();
  }

  // The JVM initializes this holder once, when create() is first called.
  private static final class InstanceHolder {
    private static final GroupCreateAdapter_Factory INSTANCE = new GroupCreateAdapter_Factory();
  }
}
