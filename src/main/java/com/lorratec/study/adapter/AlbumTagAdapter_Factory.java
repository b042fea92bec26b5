/*
 * Supplies AlbumTagAdapter objects. get() and newInstance() build a new adapter on every call,
 * while create() always returns the one shared factory.
 */
package com.lorratec.study.adapter;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AlbumTagAdapter_Factory implements Factory<AlbumTagAdapter> {
  @Override
  public AlbumTagAdapter get() {
    return newInstance();
  }

  public static AlbumTagAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AlbumTagAdapter newInstance() {
    return new AlbumTagAdapter();
  }

  // The JVM initializes this holder once, when create() is first called.
  private static final class InstanceHolder {
    private static final AlbumTagAdapter_Factory INSTANCE = new AlbumTagAdapter_Factory();
  }
}
