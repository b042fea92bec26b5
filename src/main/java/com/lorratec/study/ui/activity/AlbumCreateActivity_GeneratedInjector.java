/*
 * Declares the single injection entry point for an AlbumCreateActivity instance.
 */
package com.lorratec.study.ui.activity;

public interface AlbumCreateActivity_GeneratedInjector {
  void injectAlbumCreateActivity(AlbumCreateActivity albumCreateActivity);
}
