/*
 * Declares one method that takes a WebActivity and injects its dependencies into it.
 */
package com.lorratec.study.ui.activity;

public interface WebActivity_GeneratedInjector {
  void injectWebActivity(WebActivity webActivity);
}
