/*
 * Supplies LecturerAdapter objects. get() and newInstance() build a new adapter on every call,
 * while create() always returns the one shared factory.
 */
package com.lorratec.study.adapter;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LecturerAdapter_Factory implements Factory<LecturerAdapter> {
  @Override
  public LecturerAdapter get() {
    return newInstance();
  }

  public static LecturerAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LecturerAdapter newInstance() {
    return new LecturerAdapter();
  }

  // The JVM initializes this holder once, when create() is first called.
  private static final class InstanceHolder {
    private static final LecturerAdapter_Factory INSTANCE = new LecturerAdapter_Factory();
  }
}
