/*
 * Declares one method that takes a SortActivity for member injection.
 */
package com.lorratec.study.ui.activity;

public interface SortActivity_GeneratedInjector {
  void injectSortActivity(SortActivity sortActivity);
}
