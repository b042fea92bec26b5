/*
 * Declares one method that takes a SendTimelineActivity for member injection.
 */
package com.lorratec.study.ui.activity;

public interface SendTimelineActivity_GeneratedInjector {
  void injectSendTimelineActivity(SendTimelineActivity sendTimelineActivity);
}
