/*
 * Fills eight fields of a HomeFragment: five adapters, a LoadingDialog and an SPUtil. Each field
 * has its own provider, stored at construction, and its own static setter. injectMembers walks
 * them in a fixed order, calling get() on a provider and passing the result straight to the
 * matching setter. Three fields, guessAdapter, gainAdapter and bigAdapter, all have the type
 * VideoClassAdapter, so only parameter position tells them apart, not their type.
 */
package com.lorratec.study.ui.fragment;

import com.lorratec.study.adapter.HomeFreeAdapter;
import com.lorratec.study.adapter.HomeSortAdapter;
import com.lorratec.study.adapter.HomeSubjectAdapter;
import com.lorratec.study.adapter.VideoClassAdapter;
import com.lorratec.study.ui.dialog.LoadingDialog;
import com.lorratec.study.utils.SPUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<HomeSortAdapter> sortAdapterProvider;

  private final Provider<VideoClassAdapter> guessAdapterProvider;

  private final Provider<VideoClassAdapter> gainAdapterProvider;

  private final Provider<VideoClassAdapter> bigAdapterProvider;

  private final Provider<HomeSubjectAdapter> subjectAdapterProvider;

  private final Provider<HomeFreeAdapter> freeAdapterProvider;

  private final Provider<LoadingDialog> loadingDialogProvider;

  private final Provider<SPUtil> spUtilProvider;

  /**
   * Parameters two to four are all VideoClassAdapter providers. A caller that swaps them still
   * compiles but sends each adapter to the wrong field.
   */
  public HomeFragment_MembersInjector(Provider<HomeSortAdapter> sortAdapterProvider,
      Provider<VideoClassAdapter> guessAdapterProvider,
      Provider<VideoClassAdapter> gainAdapterProvider,
      Provider<VideoClassAdapter> bigAdapterProvider,
      Provider<HomeSubjectAdapter> subjectAdapterProvider,
      Provider<HomeFreeAdapter> freeAdapterProvider,
      Provider<LoadingDialog> loadingDialogProvider, Provider<SPUtil> spUtilProvider) {
    this.sortAdapterProvider = sortAdapterProvider;
    this.guessAdapterProvider = guessAdapterProvider;
    this.gainAdapterProvider = gainAdapterProvider;
    this.bigAdapterProvider = bigAdapterProvider;
    this.subjectAdapterProvider = subjectAdapterProvider;
    this.freeAdapterProvider = freeAdapterProvider;
    this.loadingDialogProvider = loadingDialogProvider;
    this.spUtilProvider = spUtilProvider;
  }

  public static MembersInjector<HomeFragment> create(Provider<HomeSortAdapter> sortAdapterProvider,
      Provider<VideoClassAdapter> guessAdapterProvider,
      Provider<VideoClassAdapter> gainAdapterProvider,
      Provider<VideoClassAdapter> bigAdapterProvider,
      Provider<HomeSubjectAdapter> subjectAdapterProvider,
      Provider<HomeFreeAdapter> freeAdapterProvider, Provider<LoadingDialog> loadingDialogProvider,
      Provider<SPUtil> spUtilProvider) {
    // Passes the eight providers in the constructor's exact order.
    return new HomeFragment_MembersInjector(sortAdapterProvider, guessAdapterProvider, gainAdapterProvider, bigAdapterProvider, subjectAdapterProvider, freeAdapterProvider, loadingDialogProvider, spUtilProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // Each get() runs just before its setter. If one throws, the fields earlier in this sequence
    // are already set and the later ones keep their old values.
    injectSortAdapter(instance, sortAdapterProvider.get());
    // Guess, gain and big each have their own provider, so this takes three get() calls. Whether
    // those calls yield three distinct VideoClassAdapter objects depends on how each provider is
    // bound.
    injectGuessAdapter(instance, guessAdapterProvider.get());
    injectGainAdapter(instance, gainAdapterProvider.get());
    injectBigAdapter(instance, bigAdapterProvider.get());
    injectSubjectAdapter(instance, subjectAdapterProvider.get());
    injectFreeAdapter(instance, freeAdapterProvider.get());
    injectLoadingDialog(instance, loadingDialogProvider.get());
    injectSpUtil(instance, spUtilProvider.get());
  }

  /**
   * Each setter writes one field and nothing else, so a caller may set a single field without
   * touching the others.
   */
  public static void injectSortAdapter(HomeFragment instance, HomeSortAdapter sortAdapter) {
    instance.sortAdapter = sortAdapter;
  }

  public static void injectGuessAdapter(HomeFragment instance, VideoClassAdapter guessAdapter) {
    instance.guessAdapter = guessAdapter;
  }

  public static void injectGainAdapter(HomeFragment instance, VideoClassAdapter gainAdapter) {
    instance.gainAdapter = gainAdapter;
  }

  public static void injectBigAdapter(HomeFragment instance, VideoClassAdapter bigAdapter) {
    instance.bigAdapter = bigAdapter;
  }

  public static void injectSubjectAdapter(HomeFragment instance,
      HomeSubjectAdapter subjectAdapter) {
    instance.subjectAdapter = subjectAdapter;
  }

  public static void injectFreeAdapter(HomeFragment instance, HomeFreeAdapter freeAdapter) {
    instance.freeAdapter = freeAdapter;
  }

  public static void injectLoadingDialog(HomeFragment instance, LoadingDialog loadingDialog) {
    instance.loadingDialog = loadingDialog;
  }

  /**
   * Like every setter here, this assigns the field directly, so spUtil must remain non-private in
   * this package.
   */
  public static void injectSpUtil(HomeFragment instance, SPUtil spUtil) {
    instance.spUtil = spUtil;
  }
}
