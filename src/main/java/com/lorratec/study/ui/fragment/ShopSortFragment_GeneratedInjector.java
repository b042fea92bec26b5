/*
 * Declares a single method taking a ShopSortFragment to inject its fields.
 */
package com.lorratec.study.ui.fragment;

public interface ShopSortFragment_GeneratedInjector {
  void injectShopSortFragment(ShopSortFragment shopSortFragment);
}
