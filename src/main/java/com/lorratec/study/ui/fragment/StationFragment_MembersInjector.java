/*
 * Fills three fields on a StationFragment, a HomeSortAdapter, a StationCourseAdapter and a
 * LoadingDialog, each from its own provider stored at construction. injectMembers fetches them in
 * that order and assigns each through a static setter. The setters are independent of one another,
 * so any one field can be set without touching the others.
 */
package com.lorratec.study.ui.fragment;

import com.lorratec.study.adapter.HomeSortAdapter;
import com.lorratec.study.adapter.StationCourseAdapter;
import com.lorratec.study.ui.dialog.LoadingDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StationFragment_MembersInjector implements MembersInjector<StationFragment> {
  private final Provider<HomeSortAdapter> sortAdapterProvider;

  private final Provider<StationCourseAdapter> courseAdapterProvider;

  private final Provider<LoadingDialog> loadingDialogProvider;

  public StationFragment_MembersInjector(Provider<HomeSortAdapter> sortAdapterProvider,
      Provider<StationCourseAdapter> courseAdapterProvider,
      Provider<LoadingDialog> loadingDialogProvider) {
    this.sortAdapterProvider = sortAdapterProvider;
    this.courseAdapterProvider = courseAdapterProvider;
    this.loadingDialogProvider = loadingDialogProvider;
  }

  /**
   * Parameter order must match the constructor; the three distinct provider types turn a mix-up
   * into a compile error.
   */
  public static MembersInjector<StationFragment> create(
      Provider<HomeSortAdapter> sortAdapterProvider,
      Provider<StationCourseAdapter> courseAdapterProvider,
      Provider<LoadingDialog> loadingDialogProvider) {
    return new StationFragment_MembersInjector(sortAdapterProvider, courseAdapterProvider, loadingDialogProvider);
  }

  @Override
  public void injectMembers(StationFragment instance) {
    // A provider that throws stops injection partway, so earlier fields stay set and later ones
    // keep their old values. For example, a failure in the course provider leaves sortAdapter set
    // while courseAdapter and loadingDialog are not assigned.
    injectSortAdapter(instance, sortAdapterProvider.get());
    injectCourseAdapter(instance, courseAdapterProvider.get());
    injectLoadingDialog(instance, loadingDialogProvider.get());
  }

  public static void injectSortAdapter(StationFragment instance, HomeSortAdapter sortAdapter) {
    instance.sortAdapter = sortAdapter;
  }

  public static void injectCourseAdapter(StationFragment instance,
      StationCourseAdapter courseAdapter) {
    instance.courseAdapter = courseAdapter;
  }

  public static void injectLoadingDialog(StationFragment instance, LoadingDialog loadingDialog) {
    instance.loadingDialog = loadingDialog;
  }
}
