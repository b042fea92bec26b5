/*
 * Declares the injection method an implementer provides for SubjectActivity instances.
 */
package com.lorratec.study.ui.activity;

public interface SubjectActivity_GeneratedInjector {
  void injectSubjectActivity(SubjectActivity subjectActivity);
}
