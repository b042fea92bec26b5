/*
 * Declares a single injection entry point that takes a SortDetailActivity instance.
 */
package com.lorratec.study.ui.activity;

public interface SortDetailActivity_GeneratedInjector {
  void injectSortDetailActivity(SortDetailActivity sortDetailActivity);
}
