/*
 * Gives a RecordingListActivity its loadingDialog through Dagger's MembersInjector contract. The
 * constructor and create only store the provider, and each injectMembers call fetches one
 * LoadingDialog and assigns it.
 */
package com.lorratec.study.ui.activity;

import com.lorratec.study.ui.dialog.LoadingDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecordingListActivity_MembersInjector implements MembersInjector<RecordingListActivity> {
  private final Provider<LoadingDialog> loadingDialogProvider;

  public RecordingListActivity_MembersInjector(Provider<LoadingDialog> loadingDialogProvider) {
    this.loadingDialogProvider = loadingDialogProvider;
  }

  public static MembersInjector<RecordingListActivity> create(
      Provider<LoadingDialog> loadingDialogProvider) {
    return new RecordingListActivity_MembersInjector(loadingDialogProvider);
  }

  @Override
  public void injectMembers(RecordingListActivity instance) {
    // A null instance throws NullPointerException inside injectLoadingDialog when its field is
    // written.
    injectLoadingDialog(instance, loadingDialogProvider.get());
  }

  public static void injectLoadingDialog(RecordingListActivity instance, LoadingDialog loadingDialog) {
    instance.loadingDialog = loadingDialog;
  }
}
