/*
 * Declares the single injection entry point for a GroupBuyActivity instance.
 */
package com.lorratec.study.ui.activity;

public interface GroupBuyActivity_GeneratedInjector {
  void injectGroupBuyActivity(GroupBuyActivity groupBuyActivity);
}
