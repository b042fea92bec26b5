/*
 * Fills the loadingDialog field of a PersonalInfoActivity through Dagger. The provider kept at
 * construction is asked for a LoadingDialog only when injectMembers runs, and the result goes to
 * injectLoadingDialog.
 */
package com.lorratec.study.ui.activity;

import com.lorratec.study.ui.dialog.LoadingDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalInfoActivity_MembersInjector implements MembersInjector<PersonalInfoActivity> {
  private final Provider<LoadingDialog> loadingDialogProvider;

  public PersonalInfoActivity_MembersInjector(Provider<LoadingDialog> loadingDialogProvider) {
    this.loadingDialogProvider = loadingDialogProvider;
  }

  public static MembersInjector<PersonalInfoActivity> create(
      Provider<LoadingDialog> loadingDialogProvider) {
    return new PersonalInfoActivity_MembersInjector(loadingDialogProvider);
  }

  @Override
  public void injectMembers(PersonalInfoActivity instance) {
    injectLoadingDialog(instance, loadingDialogProvider.get());
  }

  /**
   * Writes the field directly, so it must not be private, and the value is stored as given, null
   * included.
   */
  public static void injectLoadingDialog(PersonalInfoActivity instance, LoadingDialog loadingDialog) {
    instance.loadingDialog = loadingDialog;
  }
}
