/*
 * Sets a MaterialCaseFragment's adapter and spUtil fields from two providers kept since
 * construction. injectMembers requests the MaterialCaseAdapter first, then the SPUtil, and stores
 * each with its own static setter.
 */
package com.lorratec.study.ui.fragment;

import com.lorratec.study.adapter.MaterialCaseAdapter;
import com.lorratec.study.utils.SPUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaterialCaseFragment_MembersInjector implements MembersInjector<MaterialCaseFragment> {
  private final Provider<MaterialCaseAdapter> adapterProvider;

  private final Provider<SPUtil> spUtilProvider;

  public MaterialCaseFragment_MembersInjector(Provider<MaterialCaseAdapter> adapterProvider,
      Provider<SPUtil> spUtilProvider) {
    this.adapterProvider = adapterProvider;
    this.spUtilProvider = spUtilProvider;
  }

  public static MembersInjector<MaterialCaseFragment> create(
      Provider<MaterialCaseAdapter> adapterProvider, Provider<SPUtil> spUtilProvider) {
    return new MaterialCaseFragment_MembersInjector(adapterProvider, spUtilProvider);
  }

  @Override
  public void injectMembers(MaterialCaseFragment instance) {
    // Order matters only on failure: if the SPUtil provider throws, the new adapter is already in
    // place.
    injectAdapter(instance, adapterProvider.get());
    injectSpUtil(instance, spUtilProvider.get());
  }

  public static void injectAdapter(MaterialCaseFragment instance, MaterialCaseAdapter adapter) {
    instance.adapter = adapter;
  }

  /**
   * Can be called on its own to replace spUtil without touching the adapter.
   */
  public static void injectSpUtil(MaterialCaseFragment instance, SPUtil spUtil) {
    instance.spUtil = spUtil;
  }
}
