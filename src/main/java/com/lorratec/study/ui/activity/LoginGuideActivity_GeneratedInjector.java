/*
 * Declares one method through which a component injects a LoginGuideActivity's members.
 */
package com.lorratec.study.ui.activity;

public interface LoginGuideActivity_GeneratedInjector {
  void injectLoginGuideActivity(LoginGuideActivity loginGuideActivity);
}
