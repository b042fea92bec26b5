/*
 * Declares a single injection entry point that takes a SuggestActivity instance.
 */
package com.lorratec.study.ui.activity;

public interface SuggestActivity_GeneratedInjector {
  void injectSuggestActivity(SuggestActivity suggestActivity);
}
