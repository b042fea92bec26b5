/*
 * Declares injectAlbumSelector, the one method that receives an AlbumSelector to fill.
 */
package com.lorratec.study.ui.dialog;

public interface AlbumSelector_GeneratedInjector {
  void injectAlbumSelector(AlbumSelector albumSelector);
}
