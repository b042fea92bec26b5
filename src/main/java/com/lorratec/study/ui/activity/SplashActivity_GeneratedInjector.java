/*
 * One method receives a SplashActivity whose members an implementer injects.
 */
package com.lorratec.study.ui.activity;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
