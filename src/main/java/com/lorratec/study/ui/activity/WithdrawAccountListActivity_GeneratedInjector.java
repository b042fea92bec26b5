/*
 * Declares one method that takes a WithdrawAccountListActivity and injects its dependencies into
 * it.
 */
package com.lorratec.study.ui.activity;

public interface WithdrawAccountListActivity_GeneratedInjector {
  void injectWithdrawAccountListActivity(WithdrawAccountListActivity withdrawAccountListActivity);
}
