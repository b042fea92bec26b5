/*
 * Declares the single entry point for filling a HomeTabFragment's injected fields.
 */
package com.lorratec.study.ui.fragment;

public interface HomeTabFragment_GeneratedInjector {
  void injectHomeTabFragment(HomeTabFragment homeTabFragment);
}
