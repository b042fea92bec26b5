package com.lorratec.study;

/**
 * Callers pass the activity whose injectable fields should be filled in.
 */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
