/*
 * Supplies GroupMemberAdapter objects. get() and newInstance() build a new adapter on every call,
 * while create() always returns the one shared factory.
 */
package com.lorratec.study.adapter;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GroupMemberAdapter_Factory implements Factory<GroupMemberAdapter> {
  @Override
  public GroupMemberAdapter get() {
    return newInstance();
  }

  public static GroupMemberAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GroupMemberAdapter newInstance() {
    return new GroupMemberAdapter();
  }

  // The JVM initializes this holder once, when create() is first called.
  private static final class InstanceHolder {
    private static final GroupMemberAdapter_Factory INSTANCE = new GroupMemberAdapter_Factory();
  }
}
