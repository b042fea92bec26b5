/*
 * Sets the loadingDialog field of a StudentUpgradeActivity through Dagger. It keeps a
 * LoadingDialog provider until injectMembers asks it for an instance and passes it to
 * injectLoadingDialog.
 */
package com.lorratec.study.ui.activity;

import com.lorratec.study.ui.dialog.LoadingDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudentUpgradeActivity_MembersInjector implements MembersInjector<StudentUpgradeActivity> {
  private final Provider<LoadingDialog> loadingDialogProvider;

  /**
   * Holds the provider without calling it, so building this injector creates no dialog.
   */
  public StudentUpgradeActivity_MembersInjector(Provider<LoadingDialog> loadingDialogProvider) {
    this.loadingDialogProvider = loadingDialogProvider;
  }

  public static MembersInjector<StudentUpgradeActivity> create(
      Provider<LoadingDialog> loadingDialogProvider) {
    return new StudentUpgradeActivity_MembersInjector(loadingDialogProvider);
  }

  @Override
  public void injectMembers(StudentUpgradeActivity instance) {
    injectLoadingDialog(instance, loadingDialogProvider.get());
  }

  /**
   * The field is written directly and must not be private.
   */
  public static void injectLoadingDialog(StudentUpgradeActivity instance,
      LoadingDialog loadingDialog) {
    instance.loadingDialog = loadingDialog;
  }
}
