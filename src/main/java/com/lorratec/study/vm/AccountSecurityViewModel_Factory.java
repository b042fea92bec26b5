/*
 * Supplies AccountSecurityViewModel through Dagger. The view model takes no dependencies, so one
 * shared factory serves every caller, while each get() still constructs a new view model.
 */
package com.lorratec.study.vm;

import dagger.internal.Factory;

public final class AccountSecurityViewModel_Factory implements Factory<AccountSecurityViewModel> {
  @Override
  public AccountSecurityViewModel get() {
    return newInstance();
  }

  public static AccountSecurityViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AccountSecurityViewModel newInstance() {
    return new AccountSecurityViewModel();
  }

  private static final class InstanceHolder {
    private static final AccountSecurityViewModel_Factory INSTANCE = new AccountSecurityViewModel_Factory();
  }
}
