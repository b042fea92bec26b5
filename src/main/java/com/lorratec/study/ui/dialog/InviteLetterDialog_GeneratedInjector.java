/*
 * Declares injectInviteLetterDialog, the one method that receives an InviteLetterDialog to fill.
 */
package com.lorratec.study.ui.dialog;

public interface InviteLetterDialog_GeneratedInjector {
  void injectInviteLetterDialog(InviteLetterDialog inviteLetterDialog);
}
