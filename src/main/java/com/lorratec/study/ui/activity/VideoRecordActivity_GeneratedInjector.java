/*
 * Declares one method that takes a VideoRecordActivity and injects its dependencies into it.
 */
package com.lorratec.study.ui.activity;

public interface VideoRecordActivity_GeneratedInjector {
  void injectVideoRecordActivity(VideoRecordActivity videoRecordActivity);
}
