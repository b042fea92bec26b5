/*
 * Declares the single entry point for filling a MaterialProductFragment's injected fields.
 */
package com.lorratec.study.ui.fragment;

public interface MaterialProductFragment_GeneratedInjector {
  void injectMaterialProductFragment(MaterialProductFragment materialProductFragment);
}
