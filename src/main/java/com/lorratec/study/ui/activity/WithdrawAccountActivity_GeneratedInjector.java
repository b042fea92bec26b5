/*
 * Declares one method that takes a WithdrawAccountActivity and injects its dependencies into it.
 */
package com.lorratec.study.ui.activity;

public interface WithdrawAccountActivity_GeneratedInjector {
  void injectWithdrawAccountActivity(WithdrawAccountActivity withdrawAccountActivity);
}
