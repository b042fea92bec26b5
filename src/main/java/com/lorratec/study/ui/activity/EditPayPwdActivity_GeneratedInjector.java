/*
 * Declares the single injection entry point for an EditPayPwdActivity instance.
 */
package com.lorratec.study.ui.activity;

public interface EditPayPwdActivity_GeneratedInjector {
  void injectEditPayPwdActivity(EditPayPwdActivity editPayPwdActivity);
}
