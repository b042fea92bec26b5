/*
 * Declares the single entry point for filling a MaterialVideoFragment's injected fields.
 */
package com.lorratec.study.ui.fragment;

public interface MaterialVideoFragment_GeneratedInjector {
  void injectMaterialVideoFragment(MaterialVideoFragment materialVideoFragment);
}
