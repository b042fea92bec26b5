/*
 * Assigns a RecordingUploadActivity its loadingDialog via Dagger. create wraps the provider,
 * injectMembers asks it for a LoadingDialog, and injectLoadingDialog writes that value into the
 * activity.
 */
package com.lorratec.study.ui.activity;

import com.lorratec.study.ui.dialog.LoadingDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecordingUploadActivity_MembersInjector implements MembersInjector<RecordingUploadActivity> {
  private final Provider<LoadingDialog> loadingDialogProvider;

  public RecordingUploadActivity_MembersInjector(Provider<LoadingDialog> loadingDialogProvider) {
    this.loadingDialogProvider = loadingDialogProvider;
  }

  public static MembersInjector<RecordingUploadActivity> create(
      Provider<LoadingDialog> loadingDialogProvider) {
    return new RecordingUploadActivity_MembersInjector(loadingDialogProvider);
  }

  @Override
  public void injectMembers(RecordingUploadActivity instance) {
    injectLoadingDialog(instance, loadingDialogProvider.get());
  }

  /**
   * Can be called on its own to set the field without a provider, and the field must stay
   * accessible from this package.
   */
  public static void injectLoadingDialog(RecordingUploadActivity instance,
      LoadingDialog loadingDialog) {
    instance.loadingDialog = loadingDialog;
  }
}
