/*
 * Declares injectAlbumSortSelector, the one method that receives an AlbumSortSelector to fill.
 */
package com.lorratec.study.ui.dialog;

public interface AlbumSortSelector_GeneratedInjector {
  void injectAlbumSortSelector(AlbumSortSelector albumSortSelector);
}
