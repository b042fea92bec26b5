/*
 * Declares the single injection entry point for a CartActivity instance.
 */
package com.lorratec.study.ui.activity;

public interface CartActivity_GeneratedInjector {
  void injectCartActivity(CartActivity cartActivity);
}
