/*
 * Fills GuideActivity's spUtil field from a Provider of SPUtil. The constructor or create stores
 * the provider, and injectMembers takes one value from it and passes that to the static
 * injectSpUtil.
 */
package com.lorratec.study.ui.activity;

import com.lorratec.study.utils.SPUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GuideActivity_MembersInjector implements MembersInjector<GuideActivity> {
  private final Provider<SPUtil> spUtilProvider;

  public GuideActivity_MembersInjector(Provider<SPUtil> spUtilProvider) {
    this.spUtilProvider = spUtilProvider;
  }

  public static MembersInjector<GuideActivity> create(Provider<SPUtil> spUtilProvider) {
    return new GuideActivity_MembersInjector(spUtilProvider);
  }

  @Override
  public void injectMembers(GuideActivity instance) {
    injectSpUtil(instance, spUtilProvider.get());
  }

  /**
   * Assigns the field directly, so spUtil must stay visible within this package.
   */
  public static void injectSpUtil(GuideActivity instance, SPUtil spUtil) {
    instance.spUtil = spUtil;
  }
}
