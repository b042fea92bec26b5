/*
 * Declares the single injection entry point for a BindCardActivity instance.
 */
package com.lorratec.study.ui.activity;

public interface BindCardActivity_GeneratedInjector {
  void injectBindCardActivity(BindCardActivity bindCardActivity);
}
