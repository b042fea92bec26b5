/*
 * One method receives a StudentUpgradeActivity whose members an implementer injects.
 */
package com.lorratec.study.ui.activity;

public interface StudentUpgradeActivity_GeneratedInjector {
  void injectStudentUpgradeActivity(StudentUpgradeActivity studentUpgradeActivity);
}
