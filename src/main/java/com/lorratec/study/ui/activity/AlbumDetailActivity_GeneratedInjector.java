/*
 * Declares the single injection entry point for an AlbumDetailActivity instance.
 */
package com.lorratec.study.ui.activity;

public interface AlbumDetailActivity_GeneratedInjector {
  void injectAlbumDetailActivity(AlbumDetailActivity albumDetailActivity);
}
