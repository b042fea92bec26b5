/*
 * Fills a MaterialVideoFragment's adapter with a MaterialAdapter and its spUtil with an SPUtil,
 * using providers stored at construction. injectMembers reads the adapter provider first, then the
 * SPUtil provider.
 */
package com.lorratec.study.ui.fragment;

import com.lorratec.study.adapter.MaterialAdapter;
import com.lorratec.study.utils.SPUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaterialVideoFragment_MembersInjector implements MembersInjector<MaterialVideoFragment> {
  private final Provider<MaterialAdapter> adapterProvider;

  private final Provider<SPUtil> spUtilProvider;

  public MaterialVideoFragment_MembersInjector(Provider<MaterialAdapter> adapterProvider,
      Provider<SPUtil> spUtilProvider) {
    this.adapterProvider = adapterProvider;
    this.spUtilProvider = spUtilProvider;
  }

  public static MembersInjector<MaterialVideoFragment> create(
      Provider<MaterialAdapter> adapterProvider, Provider<SPUtil> spUtilProvider) {
    return new MaterialVideoFragment_MembersInjector(adapterProvider, spUtilProvider);
  }

  /**
   * Each injection asks both providers anew and overwrites both fields with what they return.
   */
  @Override
  public void injectMembers(MaterialVideoFragment instance) {
    injectAdapter(instance, adapterProvider.get());
    injectSpUtil(instance, spUtilProvider.get());
  }

  public static void injectAdapter(MaterialVideoFragment instance, MaterialAdapter adapter) {
    instance.adapter = adapter;
  }

  /**
   * Assigning the field directly requires spUtil to stay non-private in this package.
   */
  public static void injectSpUtil(MaterialVideoFragment instance, SPUtil spUtil) {
    instance.spUtil = spUtil;
  }
}
