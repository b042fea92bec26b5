/*
 * Dagger factory that returns a new PrivacyDialog from its no-argument constructor on each get.
 * create always returns the same factory instance, made lazily on first use.
 */
package com.lorratec.study.ui.dialog;

import dagger.internal.Factory;

public final class PrivacyDialog_Factory implements Factory<PrivacyDialog> {
  @Override
  public PrivacyDialog get() {
    return newInstance();
  }

  public static PrivacyDialog_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PrivacyDialog newInstance() {
    return new PrivacyDialog();
  }

  private static final class InstanceHolder {
    private static final PrivacyDialog_Factory INSTANCE = new PrivacyDialog_Factory();
  }
}
