/*
 * Declares one method that takes a VideoListActivity and injects its dependencies into it.
 */
package com.lorratec.study.ui.activity;

public interface VideoListActivity_GeneratedInjector {
  void injectVideoListActivity(VideoListActivity videoListActivity);
}
