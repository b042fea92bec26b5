/*
 * Declares injectMaterialShareDialog, the one method that receives a MaterialShareDialog to fill.
 */
package com.lorratec.study.ui.dialog;

public interface MaterialShareDialog_GeneratedInjector {
  void injectMaterialShareDialog(MaterialShareDialog materialShareDialog);
}
