/*
 * Declares the single injection entry point for an AlbumTagActivity instance.
 */
package com.lorratec.study.ui.activity;

public interface AlbumTagActivity_GeneratedInjector {
  void injectAlbumTagActivity(AlbumTagActivity albumTagActivity);
}
