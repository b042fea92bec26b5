/*
 * Declares one method that takes a WalletActivity and injects its dependencies into it.
 */
package com.lorratec.study.ui.activity;

public interface WalletActivity_GeneratedInjector {
  void injectWalletActivity(WalletActivity walletActivity);
}
