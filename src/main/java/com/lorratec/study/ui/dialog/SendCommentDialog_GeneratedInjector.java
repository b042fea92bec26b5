/*
 * Declares injectSendCommentDialog, the one method that receives a SendCommentDialog to fill.
 */
package com.lorratec.study.ui.dialog;

public interface SendCommentDialog_GeneratedInjector {
  void injectSendCommentDialog(SendCommentDialog sendCommentDialog);
}
