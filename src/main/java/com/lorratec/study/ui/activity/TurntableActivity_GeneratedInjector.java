/*
 * Declares one method that takes a TurntableActivity and injects its dependencies into it.
 */
package com.lorratec.study.ui.activity;

public interface TurntableActivity_GeneratedInjector {
  void injectTurntableActivity(TurntableActivity turntableActivity);
}
