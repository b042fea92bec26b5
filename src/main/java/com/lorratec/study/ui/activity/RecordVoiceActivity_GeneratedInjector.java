/*
 * Declares a single injection entry point that takes a RecordVoiceActivity instance.
 */
package com.lorratec.study.ui.activity;

public interface RecordVoiceActivity_GeneratedInjector {
  void injectRecordVoiceActivity(RecordVoiceActivity recordVoiceActivity);
}
