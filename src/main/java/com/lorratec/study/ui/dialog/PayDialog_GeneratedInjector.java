/*
 * Declares injectPayDialog, the one method that receives a PayDialog to fill.
 */
package com.lorratec.study.ui.dialog;

public interface PayDialog_GeneratedInjector {
  void injectPayDialog(PayDialog payDialog);
}
