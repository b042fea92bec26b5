/*
 * Supplies LecturerDetailAdapter objects. get() and newInstance() build a new adapter on every
 * call, while create() always returns the same shared factory instance.
 */
package com.lorratec.study.adapter;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LecturerDetailAdapter_Factory implements Factory<LecturerDetailAdapter> {
  @Override
  public LecturerDetailAdapter get() {
    return newInstance();
  }

  public static LecturerDetailAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LecturerDetailAdapter newInstance() {
    return new LecturerDetailAdapter();
  }

  // The JVM initializes this holder once, when create() is first called.
  private static final class InstanceHolder {
    private static final LecturerDetailAdapter_Factory INSTANCE = new LecturerDetailAdapter_Factory();
  }
}
