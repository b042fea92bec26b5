/*
 * Declares the single injection entry point for a FinanceCenterActivity instance.
 */
package com.lorratec.study.ui.activity;

public interface FinanceCenterActivity_GeneratedInjector {
  void injectFinanceCenterActivity(FinanceCenterActivity financeCenterActivity);
}
