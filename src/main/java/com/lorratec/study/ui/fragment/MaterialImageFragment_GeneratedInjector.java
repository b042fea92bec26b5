/*
 * Declares the single entry point for filling a MaterialImageFragment's injected fields.
 */
package com.lorratec.study.ui.fragment;

public interface MaterialImageFragment_GeneratedInjector {
  void injectMaterialImageFragment(MaterialImageFragment materialImageFragment);
}
