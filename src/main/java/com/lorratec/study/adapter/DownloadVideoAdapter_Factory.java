/*
 * Supplies DownloadVideoAdapter objects. get() and newInstance() build a new adapter on every
 * call, while create() always returns the same shared factory instance.
 */
package com.lorratec.study.adapter;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DownloadVideoAdapter_Factory implements Factory<DownloadVideoAdapter> {
  @Override
  public DownloadVideoAdapter get() {
    return newInstance();
  }

  public static DownloadVideoAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DownloadVideoAdapter newInstance() {
    return new DownloadVideoAdapter();
  }

  // The JVM initializes this holder once, when create() is first called.
  private static final class InstanceHolder {
    private static final DownloadVideoAdapter_Factory INSTANCE = new DownloadVideoAdapter_Factory();
  }
}
