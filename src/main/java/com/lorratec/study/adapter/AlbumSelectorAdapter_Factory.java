/*
 * Supplies AlbumSelectorAdapter objects. get() and newInstance() build a new adapter on every
 * call, while create() always returns the one shared factory.
 */
package com.lorratec.study.adapter;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AlbumSelectorAdapter_Factory implements Factory<AlbumSelectorAdapter> {
  @Override
  public AlbumSelectorAdapter get() {
    return newInstance();
  }

  public static AlbumSelectorAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AlbumSelectorAdapter newInstance() {
    return new AlbumSelectorAdapter();
  }

  // The JVM initializes this holder once, when create() is first called.
  private static final class InstanceHolder {
    private static final AlbumSelectorAdapter_Factory INSTANCE = new AlbumSelectorAdapter_Factory();
  }
}
