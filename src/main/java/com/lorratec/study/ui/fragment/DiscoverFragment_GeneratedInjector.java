/*
 * Declares the single entry point for filling a DiscoverFragment's injected fields.
 */
package com.lorratec.study.ui.fragment;

public interface DiscoverFragment_GeneratedInjector {
  void injectDiscoverFragment(DiscoverFragment discoverFragment);
}
