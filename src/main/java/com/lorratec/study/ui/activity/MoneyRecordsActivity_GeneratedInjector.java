/*
 * Declares one method through which a component injects a MoneyRecordsActivity's members.
 */
package com.lorratec.study.ui.activity;

public interface MoneyRecordsActivity_GeneratedInjector {
  void injectMoneyRecordsActivity(MoneyRecordsActivity moneyRecordsActivity);
}
