/*
 * Fills a MaterialImageFragment's adapter with a MaterialAdapter and its spUtil with an SPUtil.
 * Both providers are stored at construction and read only inside injectMembers, the adapter first.
 */
package com.lorratec.study.ui.fragment;

import com.lorratec.study.adapter.MaterialAdapter;
import com.lorratec.study.utils.SPUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaterialImageFragment_MembersInjector implements MembersInjector<MaterialImageFragment> {
  private final Provider<MaterialAdapter> adapterProvider;

  private final Provider<SPUtil> spUtilProvider;

  /**
   * Neither provider is checked for null here. A null one surfaces as a NullPointerException when
   * injectMembers calls get().
   */
  public MaterialImageFragment_MembersInjector(Provider<MaterialAdapter> adapterProvider,
      Provider<SPUtil> spUtilProvider) {
    this.adapterProvider = adapterProvider;
    this.spUtilProvider = spUtilProvider;
  }

  public static MembersInjector<MaterialImageFragment> create(
      Provider<MaterialAdapter> adapterProvider, Provider<SPUtil> spUtilProvider) {
    return new MaterialImageFragment_MembersInjector(adapterProvider, spUtilProvider);
  }

  @Override
  public void injectMembers(MaterialImageFragment instance) {
    injectAdapter(instance, adapterProvider.get());
    injectSpUtil(instance, spUtilProvider.get());
  }

  /**
   * This is a direct field write, so adapter must stay accessible from this package.
   */
  public static void injectAdapter(MaterialImageFragment instance, MaterialAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectSpUtil(MaterialImageFragment instance, SPUtil spUtil) {
    instance.spUtil = spUtil;
  }
}
