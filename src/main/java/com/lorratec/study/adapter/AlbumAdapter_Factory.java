/*
 * Supplies AlbumAdapter objects. get() and newInstance() build a new adapter on every call, while
 * create() always returns the one shared factory.
 */
package com.lorratec.study.adapter;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AlbumAdapter_Factory implements Factory<AlbumAdapter> {
  @Override
  public AlbumAdapter get() {
    return newInstance();
  }

  public static AlbumAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AlbumAdapter newInstance() {
    return new AlbumAdapter();
  }

  // The JVM initializes this holder once, when create() is first called.
  private static final class InstanceHolder {
    private static final AlbumAdapter_Factory INSTANCE = new AlbumAdapter_Factory();
  }
}
