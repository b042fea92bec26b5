/*
 * Declares the single injection entry point for an AuthActivity instance.
 */
package com.lorratec.study.ui.activity;

public interface AuthActivity_GeneratedInjector {
  void injectAuthActivity(AuthActivity authActivity);
}
