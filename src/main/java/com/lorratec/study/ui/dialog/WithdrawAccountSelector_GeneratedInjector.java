/*
 * Declares the single entry point for filling a WithdrawAccountSelector's injected fields.
 */
package com.lorratec.study.ui.dialog;

public interface WithdrawAccountSelector_GeneratedInjector {
  void injectWithdrawAccountSelector(WithdrawAccountSelector withdrawAccountSelector);
}
