/*
 * Supplies BeanCartViewModel through Dagger. With no constructor arguments, a single shared
 * factory is enough, yet every get() still creates a new view model.
 */
package com.lorratec.study.vm;

import dagger.internal.Factory;

public final class BeanCartViewModel_Factory implements Factory<BeanCartViewModel> {
  @Override
  public BeanCartViewModel get() {
    return newInstance();
  }

  public static BeanCartViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BeanCartViewModel newInstance() {
    return new BeanCartViewModel();
  }

  private static final class InstanceHolder {
    private static final BeanCartViewModel_Factory INSTANCE = new BeanCartViewModel_Factory();
  }
}
