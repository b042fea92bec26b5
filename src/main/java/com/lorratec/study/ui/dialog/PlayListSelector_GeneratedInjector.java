/*
 * Declares injectPlayListSelector, the one method that receives a PlayListSelector to fill.
 */
package com.lorratec.study.ui.dialog;

public interface PlayListSelector_GeneratedInjector {
  void injectPlayListSelector(PlayListSelector playListSelector);
}
