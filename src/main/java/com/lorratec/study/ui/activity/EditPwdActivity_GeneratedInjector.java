/*
 * Declares the single injection entry point for an EditPwdActivity instance.
 */
package com.lorratec.study.ui.activity;

public interface EditPwdActivity_GeneratedInjector {
  void injectEditPwdActivity(EditPwdActivity editPwdActivity);
}
