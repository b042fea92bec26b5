/*
 * Declares one method that takes a VideoPlayerActivity and injects its dependencies into it.
 */
package com.lorratec.study.ui.activity;

public interface VideoPlayerActivity_GeneratedInjector {
  void injectVideoPlayerActivity(VideoPlayerActivity videoPlayerActivity);
}
