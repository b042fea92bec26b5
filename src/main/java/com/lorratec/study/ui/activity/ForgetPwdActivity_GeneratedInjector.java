/*
 * Declares the single injection entry point for a ForgetPwdActivity instance.
 */
package com.lorratec.study.ui.activity;

public interface ForgetPwdActivity_GeneratedInjector {
  void injectForgetPwdActivity(ForgetPwdActivity forgetPwdActivity);
}
