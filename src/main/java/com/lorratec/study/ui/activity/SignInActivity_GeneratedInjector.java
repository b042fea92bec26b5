/*
 * A single method accepts a SignInActivity whose members get injected.
 */
package com.lorratec.study.ui.activity;

public interface SignInActivity_GeneratedInjector {
  void injectSignInActivity(SignInActivity signInActivity);
}
