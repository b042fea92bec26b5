/*
 * Injects a MaterialProductAdapter into a MaterialProductFragment's adapter field and an SPUtil
 * into its spUtil field. The providers are held from construction. injectMembers reads the adapter
 * provider, then the SPUtil provider, and each value goes through its static setter.
 */
package com.lorratec.study.ui.fragment;

import com.lorratec.study.adapter.MaterialProductAdapter;
import com.lorratec.study.utils.SPUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaterialProductFragment_MembersInjector implements MembersInjector<MaterialProductFragment> {
  private final Provider<MaterialProductAdapter> adapterProvider;

  private final Provider<SPUtil> spUtilProvider;

  public MaterialProductFragment_MembersInjector(Provider<MaterialProductAdapter> adapterProvider,
      Provider<SPUtil> spUtilProvider) {
    this.adapterProvider = adapterProvider;
    this.spUtilProvider = spUtilProvider;
  }

  public static MembersInjector<MaterialProductFragment> create(
      Provider<MaterialProductAdapter> adapterProvider, Provider<SPUtil> spUtilProvider) {
    return new MaterialProductFragment_MembersInjector(adapterProvider, spUtilProvider);
  }

  @Override
  public void injectMembers(MaterialProductFragment instance) {
    // If the SPUtil provider throws, the adapter set just before it stays in place.
    injectAdapter(instance, adapterProvider.get());
    injectSpUtil(instance, spUtilProvider.get());
  }

  /**
   * Works without a provider, so the adapter can be set by hand.
   */
  public static void injectAdapter(MaterialProductFragment instance,
      MaterialProductAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectSpUtil(MaterialProductFragment instance, SPUtil spUtil) {
    instance.spUtil = spUtil;
  }
}
