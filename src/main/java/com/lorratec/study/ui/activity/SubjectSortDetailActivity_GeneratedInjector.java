/*
 * A single method accepts a SubjectSortDetailActivity whose members get injected.
 */
package com.lorratec.study.ui.activity;

public interface SubjectSortDetailActivity_GeneratedInjector {
  void injectSubjectSortDetailActivity(SubjectSortDetailActivity subjectSortDetailActivity);
}
