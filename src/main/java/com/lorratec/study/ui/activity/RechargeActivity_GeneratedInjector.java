/*
 * Declares one method that takes a RechargeActivity for member injection.
 */
package com.lorratec.study.ui.activity;

public interface RechargeActivity_GeneratedInjector {
  void injectRechargeActivity(RechargeActivity rechargeActivity);
}
