/*
 * Declares the single injection entry point for an AccountSecurityActivity instance.
 */
package com.lorratec.study.ui.activity;

public interface AccountSecurityActivity_GeneratedInjector {
  void injectAccountSecurityActivity(AccountSecurityActivity accountSecurityActivity);
}
