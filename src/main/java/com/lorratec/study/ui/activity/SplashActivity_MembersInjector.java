/*
 * Gives a SplashActivity its privacyDialog and spUtil through Dagger. create keeps a provider for
 * each, and injectMembers fetches a PrivacyDialog, then an SPUtil, writing each through its own
 * static setter.
 */
package com.lorratec.study.ui.activity;

import com.lorratec.study.ui.dialog.PrivacyDialog;
import com.lorratec.study.utils.SPUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<PrivacyDialog> privacyDialogProvider;

  private final Provider<SPUtil> spUtilProvider;

  public SplashActivity_MembersInjector(Provider<PrivacyDialog> privacyDialogProvider,
      Provider<SPUtil> spUtilProvider) {
    this.privacyDialogProvider = privacyDialogProvider;
    this.spUtilProvider = spUtilProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<PrivacyDialog> privacyDialogProvider, Provider<SPUtil> spUtilProvider) {
    return new SplashActivity_MembersInjector(privacyDialogProvider, spUtilProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Fields are set in this order, so a failure while fetching the SPUtil leaves privacyDialog
    // already assigned.
    injectPrivacyDialog(instance, privacyDialogProvider.get());
    injectSpUtil(instance, spUtilProvider.get());
  }

  public static void injectPrivacyDialog(SplashActivity instance, PrivacyDialog privacyDialog) {
    instance.privacyDialog = privacyDialog;
  }

  /**
   * Writes the field directly, so spUtil must stay visible to this package.
   */
  public static void injectSpUtil(SplashActivity instance, SPUtil spUtil) {
    instance.spUtil = spUtil;
  }
}
