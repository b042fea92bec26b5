/*
 * Declares one method through which a component injects an InputActivity's members.
 */
package com.lorratec.study.ui.activity;

public interface InputActivity_GeneratedInjector {
  void injectInputActivity(InputActivity inputActivity);
}
