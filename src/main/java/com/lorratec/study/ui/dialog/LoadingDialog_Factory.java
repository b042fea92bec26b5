/*
 * Dagger factory that creates a new LoadingDialog with its no-argument constructor on every get.
 * create hands out one shared factory object, built the first time InstanceHolder is touched.
 */
package com.lorratec.study.ui.dialog;

import dagger.internal.Factory;

public final class LoadingDialog_Factory implements Factory<LoadingDialog> {
  @Override
  public LoadingDialog get() {
    return newInstance();
  }

  public static LoadingDialog_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LoadingDialog newInstance() {
    return new LoadingDialog();
  }

  private static final class InstanceHolder {
    private static final LoadingDialog_Factory INSTANCE = new LoadingDialog_Factory();
  }
}
