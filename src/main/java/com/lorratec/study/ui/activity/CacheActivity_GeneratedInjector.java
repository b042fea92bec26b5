/*
 * Declares the single injection entry point for a CacheActivity instance.
 */
package com.lorratec.study.ui.activity;

public interface CacheActivity_GeneratedInjector {
  void injectCacheActivity(CacheActivity cacheActivity);
}
