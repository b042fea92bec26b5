/*
 * Declares one method that takes a RewardRecordsActivity for member injection.
 */
package com.lorratec.study.ui.activity;

public interface RewardRecordsActivity_GeneratedInjector {
  void injectRewardRecordsActivity(RewardRecordsActivity rewardRecordsActivity);
}
