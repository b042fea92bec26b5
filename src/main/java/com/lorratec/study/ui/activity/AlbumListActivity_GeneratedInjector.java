/*
 * Declares the single injection entry point for an AlbumListActivity instance.
 */
package com.lorratec.study.ui.activity;

public interface AlbumListActivity_GeneratedInjector {
  void injectAlbumListActivity(AlbumListActivity albumListActivity);
}
