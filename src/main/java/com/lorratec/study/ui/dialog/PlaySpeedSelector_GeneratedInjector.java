/*
 * Declares injectPlaySpeedSelector, the one method that receives a PlaySpeedSelector to fill.
 */
package com.lorratec.study.ui.dialog;

public interface PlaySpeedSelector_GeneratedInjector {
  void injectPlaySpeedSelector(PlaySpeedSelector playSpeedSelector);
}
