/*
 * Supplies InviteLetterAdapter objects. get() and newInstance() build a new adapter on every call,
 * while create() always returns the same shared factory instance.
 */
package com.lorratec.study.adapter;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InviteLetterAdapter_Factory implements Factory<InviteLetterAdapter> {
  @Override
  public InviteLetterAdapter get() {
    return newInstance();
  }

  public static InviteLetterAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static InviteLetterAdapter newInstance() {
    return new InviteLetterAdapter();
  }

  // The JVM initializes this holder once, when create() is first called.
  private static final class InstanceHolder {
    private static final InviteLetterAdapter_Factory INSTANCE = new InviteLetterAdapter_Factory();
  }
}
