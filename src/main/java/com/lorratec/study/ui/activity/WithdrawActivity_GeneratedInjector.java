/*
 * Declares one method that takes a WithdrawActivity and injects its dependencies into it.
 */
package com.lorratec.study.ui.activity;

public interface WithdrawActivity_GeneratedInjector {
  void injectWithdrawActivity(WithdrawActivity withdrawActivity);
}
