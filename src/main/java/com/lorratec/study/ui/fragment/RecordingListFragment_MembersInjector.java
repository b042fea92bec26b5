/*
 * Sets two fields on a RecordingListFragment, an adapter and a LoadingDialog, each drawn from its
 * own provider held since construction. injectMembers fetches and assigns them one after the
 * other, and the static setters can also be called separately to set just one field.
 */
package com.lorratec.study.ui.fragment;

import com.lorratec.study.adapter.RecordingListAdapter;
import com.lorratec.study.ui.dialog.LoadingDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecordingListFragment_MembersInjector implements MembersInjector<RecordingListFragment> {
  private final Provider<RecordingListAdapter> mAdapterProvider;

  private final Provider<LoadingDialog> loadingDialogProvider;

  public RecordingListFragment_MembersInjector(Provider<RecordingListAdapter> mAdapterProvider,
      Provider<LoadingDialog> loadingDialogProvider) {
    this.mAdapterProvider = mAdapterProvider;
    this.loadingDialogProvider = loadingDialogProvider;
  }

  /**
   * Argument order matches the constructor; swapping the two providers would not compile because
   * their type arguments differ.
   */
  public static MembersInjector<RecordingListFragment> create(
      Provider<RecordingListAdapter> mAdapterProvider,
      Provider<LoadingDialog> loadingDialogProvider) {
    return new RecordingListFragment_MembersInjector(mAdapterProvider, loadingDialogProvider);
  }

  @Override
  public void injectMembers(RecordingListFragment instance) {
    // Adapter first, then dialog: if the dialog provider throws, mAdapter is already set and
    // loadingDialog is not.
    injectMAdapter(instance, mAdapterProvider.get());
    injectLoadingDialog(instance, loadingDialogProvider.get());
  }

  public static void injectMAdapter(RecordingListFragment instance, RecordingListAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }

  public static void injectLoadingDialog(RecordingListFragment instance,
      LoadingDialog loadingDialog) {
    instance.loadingDialog = loadingDialog;
  }
}
