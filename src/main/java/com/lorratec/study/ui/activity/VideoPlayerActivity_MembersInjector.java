/*
 * Sets the loadingDialog field of a VideoPlayerActivity from a Provider of LoadingDialog. The
 * provider is held from construction, and injectMembers asks it for a value on each call before
 * passing that value to the static setter.
 */
package com.lorratec.study.ui.activity;

import com.lorratec.study.ui.dialog.LoadingDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoPlayerActivity_MembersInjector implements MembersInjector<VideoPlayerActivity> {
  private final Provider<LoadingDialog> loadingDialogProvider;

  public VideoPlayerActivity_MembersInjector(Provider<LoadingDialog> loadingDialogProvider) {
    this.loadingDialogProvider = loadingDialogProvider;
  }

  public static MembersInjector<VideoPlayerActivity> create(
      Provider<LoadingDialog> loadingDialogProvider) {
    return new VideoPlayerActivity_MembersInjector(loadingDialogProvider);
  }

  @Override
  public void injectMembers(VideoPlayerActivity instance) {
    injectLoadingDialog(instance, loadingDialogProvider.get());
  }

  /**
   * A plain field assignment, so the activity's loadingDialog field must be reachable from this
   * package.
   */
  public static void injectLoadingDialog(VideoPlayerActivity instance, LoadingDialog loadingDialog) {
    instance.loadingDialog = loadingDialog;
  }
}
