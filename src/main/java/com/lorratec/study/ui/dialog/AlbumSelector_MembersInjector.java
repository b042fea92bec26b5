/*
 * Fills the mAdapter and loadingDialog fields of an AlbumSelector from two Dagger providers.
 * injectMembers takes one value from each provider and passes it to the matching static setter,
 * which writes the field directly. A caller that already holds a value can use a setter on its
 * own.
 */
package com.lorratec.study.ui.dialog;

import com.lorratec.study.adapter.AlbumSelectorAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlbumSelector_MembersInjector implements MembersInjector<AlbumSelector> {
  private final Provider<AlbumSelectorAdapter> mAdapterProvider;

  private final Provider<LoadingDialog> loadingDialogProvider;

  public AlbumSelector_MembersInjector(Provider<AlbumSelectorAdapter> mAdapterProvider,
      Provider<LoadingDialog> loadingDialogProvider) {
    this.mAdapterProvider = mAdapterProvider;
    this.loadingDialogProvider = loadingDialogProvider;
  }

  public static MembersInjector<AlbumSelector> create(Provider<AlbumSelectorAdapter> mAdapterProvider,
      Provider<LoadingDialog> loadingDialogProvider) {
    return new AlbumSelector_MembersInjector(mAdapterProvider, loadingDialogProvider);
  }

  /**
   * Sets mAdapter before loadingDialog. Each call asks both providers again, so whether instances
   * are reused depends on how they are bound.
   */
  @Override
  public void injectMembers(AlbumSelector instance) {
    injectMAdapter(instance, mAdapterProvider.get());
    injectLoadingDialog(instance, loadingDialogProvider.get());
  }

  public static void injectMAdapter(AlbumSelector instance, AlbumSelectorAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }

  public static void injectLoadingDialog(AlbumSelector instance, LoadingDialog loadingDialog) {
    instance.loadingDialog = loadingDialog;
  }
}
