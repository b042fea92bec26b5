/*
 * Declares the single entry point for filling a HomeFragment's injected fields.
 */
package com.lorratec.study.ui.fragment;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
