/*
 * Supplies GroupsAdapter objects. get() and newInstance() build a new adapter on every call, while
 * create() always returns the one shared factory.
 */
package com.lorratec.study.adapter;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GroupsAdapter_Factory implements Factory<GroupsAdapter> {
  @Override
  public GroupsAdapter get() {
    return newInstance();
  }

  public static GroupsAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GroupsAdapter newInstance() {
    return new GroupsAdapter();
  }

  // The JVM initializes this holder once, when create() is first called.
  private static final class InstanceHolder {
    private static final GroupsAdapter_Factory INSTANCE = new GroupsAdapter_Factory();
  }
}
