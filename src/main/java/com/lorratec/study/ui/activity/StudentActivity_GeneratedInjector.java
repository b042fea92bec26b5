/*
 * Declares a single injection entry point that takes a StudentActivity instance.
 */
package com.lorratec.study.ui.activity;

public interface StudentActivity_GeneratedInjector {
  void injectStudentActivity(StudentActivity studentActivity);
}
