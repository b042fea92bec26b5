/*
 * Gives a ShopSortFragment its parent and child sort adapters, each taken from a separate provider
 * kept since construction. injectMembers handles the parent adapter first and the child second,
 * routing each through a public static setter. Those setters write the fields directly and can be
 * called alone to set one adapter.
 */
package com.lorratec.study.ui.fragment;

import com.lorratec.study.adapter.ShopChildSortAdapter;
import com.lorratec.study.adapter.ShopParentSortAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopSortFragment_MembersInjector implements MembersInjector<ShopSortFragment> {
  private final Provider<ShopParentSortAdapter> parentAdapterProvider;

  private final Provider<ShopChildSortAdapter> childAdapterProvider;

  public ShopSortFragment_MembersInjector(Provider<ShopParentSortAdapter> parentAdapterProvider,
      Provider<ShopChildSortAdapter> childAdapterProvider) {
    this.parentAdapterProvider = parentAdapterProvider;
    this.childAdapterProvider = childAdapterProvider;
  }

  /**
   * Same as the constructor; because the provider types differ, passing them in the wrong order
   * fails to compile.
   */
  public static MembersInjector<ShopSortFragment> create(
      Provider<ShopParentSortAdapter> parentAdapterProvider,
      Provider<ShopChildSortAdapter> childAdapterProvider) {
    return new ShopSortFragment_MembersInjector(parentAdapterProvider, childAdapterProvider);
  }

  @Override
  public void injectMembers(ShopSortFragment instance) {
    // Order matters only on failure: an exception from the child provider leaves parentAdapter set
    // and childAdapter untouched.
    injectParentAdapter(instance, parentAdapterProvider.get());
    injectChildAdapter(instance, childAdapterProvider.get());
  }

  public static void injectParentAdapter(ShopSortFragment instance,
      ShopParentSortAdapter parentAdapter) {
    instance.parentAdapter = parentAdapter;
  }

  public static void injectChildAdapter(ShopSortFragment instance,
      ShopChildSortAdapter childAdapter) {
    instance.childAdapter = childAdapter;
  }
}
