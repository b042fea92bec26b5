/*
 * Supplies a MaterialClassFragment with a VideoClassAdapter in mAdapter and an SPUtil in spUtil,
 * each taken from a provider held since construction. injectMembers fetches the adapter first and
 * the SPUtil second, passing each to its static setter.
 */
package com.lorratec.study.ui.fragment;

import com.lorratec.study.adapter.VideoClassAdapter;
import com.lorratec.study.utils.SPUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaterialClassFragment_MembersInjector implements MembersInjector<MaterialClassFragment> {
  private final Provider<VideoClassAdapter> mAdapterProvider;

  private final Provider<SPUtil> spUtilProvider;

  public MaterialClassFragment_MembersInjector(Provider<VideoClassAdapter> mAdapterProvider,
      Provider<SPUtil> spUtilProvider) {
    this.mAdapterProvider = mAdapterProvider;
    this.spUtilProvider = spUtilProvider;
  }

  public static MembersInjector<MaterialClassFragment> create(
      Provider<VideoClassAdapter> mAdapterProvider, Provider<SPUtil> spUtilProvider) {
    return new MaterialClassFragment_MembersInjector(mAdapterProvider, spUtilProvider);
  }

  @Override
  public void injectMembers(MaterialClassFragment instance) {
    // Each call asks both providers again, so repeated injection can replace both fields with the
    // objects returned on that call.
    injectMAdapter(instance, mAdapterProvider.get());
    injectSpUtil(instance, spUtilProvider.get());
  }

  public static void injectMAdapter(MaterialClassFragment instance, VideoClassAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }

  public static void injectSpUtil(MaterialClassFragment instance, SPUtil spUtil) {
    instance.spUtil = spUtil;
  }
}
