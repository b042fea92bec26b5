/*
 * Declares injectPayMethodSelector, the one method that receives a PayMethodSelector to fill.
 */
package com.lorratec.study.ui.dialog;

public interface PayMethodSelector_GeneratedInjector {
  void injectPayMethodSelector(PayMethodSelector payMethodSelector);
}
