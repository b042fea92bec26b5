/*
 * Makes BoughtClassViewModel with no dependencies: get builds a new one per call, while create
 * reuses one factory held in InstanceHolder.
 */
package com.lorratec.study.vm;

import dagger.internal.Factory;

public final class BoughtClassViewModel_Factory implements Factory<BoughtClassViewModel> {
  @Override
  public BoughtClassViewModel get() {
    return newInstance();
  }

  public static BoughtClassViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BoughtClassViewModel newInstance() {
    return new BoughtClassViewModel();
  }

  /**
   * This class is loaded only when create first reads INSTANCE, which delays building the factory
   * until then.
   */
  private static final class InstanceHolder {
    private static final BoughtClassViewModel_Factory INSTANCE = new BoughtClassViewModel_Factory();
  }
}
