/*
 * Declares the injection method an implementer provides for RecordingUploadActivity instances.
 */
package com.lorratec.study.ui.activity;

public interface RecordingUploadActivity_GeneratedInjector {
  void injectRecordingUploadActivity(RecordingUploadActivity recordingUploadActivity);
}
