package com.lorratec.study.ui.activity;

/**
 * Injects an existing VipUpgradeActivity; the instance must not be null.
 */
public interface VipUpgradeActivity_GeneratedInjector {
  void injectVipUpgradeActivity(VipUpgradeActivity vipUpgradeActivity);
}
