/*
 * Declares one method through which a component injects a LoginBindMobileActivity's members.
 */
package com.lorratec.study.ui.activity;

public interface LoginBindMobileActivity_GeneratedInjector {
  void injectLoginBindMobileActivity(LoginBindMobileActivity loginBindMobileActivity);
}
