/*
 * Declares the single injection entry point for a CollectActivity instance.
 */
package com.lorratec.study.ui.activity;

public interface CollectActivity_GeneratedInjector {
  void injectCollectActivity(CollectActivity collectActivity);
}
