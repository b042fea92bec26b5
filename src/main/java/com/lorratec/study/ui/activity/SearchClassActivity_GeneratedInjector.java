/*
 * A single method accepts a SearchClassActivity whose members get injected.
 */
package com.lorratec.study.ui.activity;

public interface SearchClassActivity_GeneratedInjector {
  void injectSearchClassActivity(SearchClassActivity searchClassActivity);
}
