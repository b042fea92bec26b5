/*
 * Declares the single entry point for filling a CourseSortFragment's injected fields.
 */
package com.lorratec.study.ui.fragment;

public interface CourseSortFragment_GeneratedInjector {
  void injectCourseSortFragment(CourseSortFragment courseSortFragment);
}
