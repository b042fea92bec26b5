/*
 * Declares the single entry point for filling a ShareDialog's injected fields.
 */
package com.lorratec.study.ui.dialog;

public interface ShareDialog_GeneratedInjector {
  void injectShareDialog(ShareDialog shareDialog);
}
