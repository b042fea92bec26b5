/*
 * Declares a single injection entry point that takes a SettingActivity instance.
 */
package com.lorratec.study.ui.activity;

public interface SettingActivity_GeneratedInjector {
  void injectSettingActivity(SettingActivity settingActivity);
}
