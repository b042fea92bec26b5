/*
 * Declares the single injection entry point for a BoughtClassActivity instance.
 */
package com.lorratec.study.ui.activity;

public interface BoughtClassActivity_GeneratedInjector {
  void injectBoughtClassActivity(BoughtClassActivity boughtClassActivity);
}
