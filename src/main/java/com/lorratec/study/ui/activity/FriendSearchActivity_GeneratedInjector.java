/*
 * Declares the single injection entry point for a FriendSearchActivity instance.
 */
package com.lorratec.study.ui.activity;

public interface FriendSearchActivity_GeneratedInjector {
  void injectFriendSearchActivity(FriendSearchActivity friendSearchActivity);
}
