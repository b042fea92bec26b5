/*
 * One method receives a RecordingListActivity whose members an implementer injects.
 */
package com.lorratec.study.ui.activity;

public interface RecordingListActivity_GeneratedInjector {
  void injectRecordingListActivity(RecordingListActivity recordingListActivity);
}
