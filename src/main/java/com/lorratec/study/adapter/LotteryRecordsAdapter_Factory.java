/*
 * Supplies LotteryRecordsAdapter objects. get() and newInstance() build a new adapter on every
 * call, while create() always returns the same shared factory instance.
 */
package com.lorratec.study.adapter;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LotteryRecordsAdapter_Factory implements Factory<LotteryRecordsAdapter> {
  @Override
  public LotteryRecordsAdapter get() {
    return newInstance();
  }

  public static LotteryRecordsAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LotteryRecordsAdapter newInstance() {
    return new LotteryRecordsAdapter();
  }

  // The JVM initializes this holder once, when create() is first called.
  private static final class InstanceHolder {
    private static final LotteryRecordsAdapter_Factory INSTANCE = new LotteryRecordsAdapter_Factory();
  }
}
