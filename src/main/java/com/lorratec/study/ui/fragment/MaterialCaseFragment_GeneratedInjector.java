/*
 * Declares the single entry point for filling a MaterialCaseFragment's injected fields.
 */
package com.lorratec.study.ui.fragment;

public interface MaterialCaseFragment_GeneratedInjector {
  void injectMaterialCaseFragment(MaterialCaseFragment materialCaseFragment);
}
