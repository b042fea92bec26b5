/*
 * Declares the single injection entry point for a GroupCreateActivity instance.
 */
package com.lorratec.study.ui.activity;

public interface GroupCreateActivity_GeneratedInjector {
  void injectGroupCreateActivity(GroupCreateActivity groupCreateActivity);
}
