/*
 * Builds a new MaterialCaseAdapter on each get() call, passing whatever Context the stored
 * provider returns at that moment. newInstance lets a caller pass a Context directly and skip the
 * provider. create() builds a new factory each time rather than returning a shared one.
 */
package com.lorratec.study.adapter;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MaterialCaseAdapter_Factory implements Factory<MaterialCaseAdapter> {
  private final Provider<Context> mContextProvider;

  public MaterialCaseAdapter_Factory(Provider<Context> mContextProvider) {
    this.mContextProvider = mContextProvider;
  }

  @Override
  public MaterialCaseAdapter get() {
    // The provider is asked again on every call, so two adapters may receive different Contexts.
    return newInstance(mContextProvider.get());
  }

  public static MaterialCaseAdapter_Factory create(Provider<Context> mContextProvider) {
    return new MaterialCaseAdapter_Factory(mContextProvider);
  }

  public static MaterialCaseAdapter newInstance(Context mContext) {
    return new MaterialCaseAdapter(mContext);
  }
}
