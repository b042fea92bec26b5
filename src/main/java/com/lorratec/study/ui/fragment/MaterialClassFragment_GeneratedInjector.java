/*
 * Declares the single entry point for filling a MaterialClassFragment's injected fields.
 */
package com.lorratec.study.ui.fragment;

public interface MaterialClassFragment_GeneratedInjector {
  void injectMaterialClassFragment(MaterialClassFragment materialClassFragment);
}
