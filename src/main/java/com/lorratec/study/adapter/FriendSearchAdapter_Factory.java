/*
 * Supplies FriendSearchAdapter objects. get() and newInstance() build a new adapter on every call,
 * while create() always returns the same shared factory instance.
 */
package com.lorratec.study.adapter;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FriendSearchAdapter_Factory implements Factory<FriendSearchAdapter> {
  @Override
  public FriendSearchAdapter get() {
    return newInstance();
  }

  public static FriendSearchAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FriendSearchAdapter newInstance() {
    return new FriendSearchAdapter();
  }

  // The JVM initializes this holder once, when create() is first called.
  private static final class InstanceHolder {
    private static final FriendSearchAdapter_Factory INSTANCE = new FriendSearchAdapter_Factory();
  }
}
