/*
 * Declares the single entry point for filling a MaterialFragment's injected fields.
 */
package com.lorratec.study.ui.fragment;

public interface MaterialFragment_GeneratedInjector {
  void injectMaterialFragment(MaterialFragment materialFragment);
}
