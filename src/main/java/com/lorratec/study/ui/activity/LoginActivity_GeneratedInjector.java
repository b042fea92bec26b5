/*
 * Declares one method through which a component injects a LoginActivity's members.
 */
package com.lorratec.study.ui.activity;

public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
