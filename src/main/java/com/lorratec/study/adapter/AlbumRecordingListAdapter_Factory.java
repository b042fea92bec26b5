/*
 * Supplies AlbumRecordingListAdapter objects. get() and newInstance() build a new adapter on every
 * call, while create() always returns the same shared factory instance.
 */
package com.lorratec.study.adapter;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AlbumRecordingListAdapter_Factory implements Factory<AlbumRecordingListAdapter> {
  @Override
  public AlbumRecordingListAdapter get() {
    return newInstance();
  }

  public static AlbumRecordingListAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AlbumRecordingListAdapter newInstance() {
    return new AlbumRecordingListAdapter();
  }

  // The JVM initializes this holder once, when create() is first called.
  private static final class InstanceHolder {
    private static final AlbumRecordingListAdapter_Factory INSTANCE = new AlbumRecordingListAdapter_Factory();
  }
}
