/*
 * Declares one method that takes a SubjectDetailActivity for member injection.
 */
package com.lorratec.study.ui.activity;

public interface SubjectDetailActivity_GeneratedInjector {
  void injectSubjectDetailActivity(SubjectDetailActivity subjectDetailActivity);
}
