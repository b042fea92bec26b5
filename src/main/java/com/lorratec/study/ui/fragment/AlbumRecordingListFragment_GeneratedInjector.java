/*
 * Declares the single entry point for filling an AlbumRecordingListFragment's injected fields.
 */
package com.lorratec.study.ui.fragment;

public interface AlbumRecordingListFragment_GeneratedInjector {
  void injectAlbumRecordingListFragment(AlbumRecordingListFragment albumRecordingListFragment);
}
