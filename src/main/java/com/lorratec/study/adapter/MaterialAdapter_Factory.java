/*
 * Builds a new MaterialAdapter on each get() call, passing whatever Context the stored provider
 * returns at that moment. newInstance lets a caller pass a Context directly and skip the provider.
 * create() builds a new factory each time rather than returning a shared one.
 */
package com.lorratec.study.adapter;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MaterialAdapter_Factory implements Factory<MaterialAdapter> {
  private final Provider<Context> mContextProvider;

  public MaterialAdapter_Factory(Provider<Context> mContextProvider) {
    this.mContextProvider = mContextProvider;
  }

  @Override
  public MaterialAdapter get() {
    // The provider is asked on every call, so two adapters may hold different Contexts.
    return newInstance(mContextProvider.get());
  }

  public static MaterialAdapter_Factory create(Provider<Context> mContextProvider) {
    return new MaterialAdapter_Factory(mContextProvider);
  }

  public static MaterialAdapter newInstance(Context mContext) {
    return new MaterialAdapter(mContext);
  }
}
