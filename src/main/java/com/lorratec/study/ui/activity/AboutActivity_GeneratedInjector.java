/*
 * Declares the single injection entry point for an AboutActivity instance.
 */
package com.lorratec.study.ui.activity;

public interface AboutActivity_GeneratedInjector {
  void injectAboutActivity(AboutActivity aboutActivity);
}
