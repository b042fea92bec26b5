/*
 * Supplies HomeSubjectAdapter objects. get() and newInstance() build a new adapter on every call,
 * while create() always returns the one shared factory.
 */
package com.lorratec.study.adapter;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeSubjectAdapter_Factory implements Factory<HomeSubjectAdapter> {
  @Override
  public HomeSubjectAdapter get() {
    return newInstance();
  }

  public static HomeSubjectAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HomeSubjectAdapter newInstance() {
    return new HomeSubjectAdapter();
  }

  // The JVM initializes this holder once, when create() is first called.
  private static final class InstanceHolder {
    private static final HomeSubjectAdapter_Factory INSTANCE = new HomeSubjectAdapter_Factory();
  }
}
