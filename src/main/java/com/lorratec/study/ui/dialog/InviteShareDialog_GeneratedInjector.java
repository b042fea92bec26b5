/*
 * Declares injectInviteShareDialog, the one method that receives an InviteShareDialog to fill.
 */
package com.lorratec.study.ui.dialog;

public interface InviteShareDialog_GeneratedInjector {
  void injectInviteShareDialog(InviteShareDialog inviteShareDialog);
}
