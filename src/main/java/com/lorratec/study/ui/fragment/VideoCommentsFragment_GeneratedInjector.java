/*
 * Declares a single method that accepts a VideoCommentsFragment for injection.
 */
package com.lorratec.study.ui.fragment;

public interface VideoCommentsFragment_GeneratedInjector {
  void injectVideoCommentsFragment(VideoCommentsFragment videoCommentsFragment);
}
