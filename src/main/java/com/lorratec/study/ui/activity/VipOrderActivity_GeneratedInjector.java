/*
 * Declares one method that takes a VipOrderActivity and injects its dependencies into it.
 */
package com.lorratec.study.ui.activity;

public interface VipOrderActivity_GeneratedInjector {
  void injectVipOrderActivity(VipOrderActivity vipOrderActivity);
}
