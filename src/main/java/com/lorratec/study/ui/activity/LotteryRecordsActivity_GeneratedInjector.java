/*
 * Declares one method through which a component injects a LotteryRecordsActivity's members.
 */
package com.lorratec.study.ui.activity;

public interface LotteryRecordsActivity_GeneratedInjector {
  void injectLotteryRecordsActivity(LotteryRecordsActivity lotteryRecordsActivity);
}
