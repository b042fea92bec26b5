/*
 * Supplies AlbumSortAdapter objects. get() and newInstance() build a new adapter on every call,
 * while create() always returns the one shared factory.
 */
package com.lorratec.study.adapter;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AlbumSortAdapter_Factory implements Factory<AlbumSortAdapter> {
  @Override
  public AlbumSortAdapter get() {
    return newInstance();
  }

  public static AlbumSortAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AlbumSortAdapter newInstance() {
    return new AlbumSortAdapter();
  }

  // The JVM initializes this holder once, when create() is first called.
  private static final class InstanceHolder {
    private static final AlbumSortAdapter_Factory INSTANCE = new AlbumSortAdapter_Factory();
  }
}
