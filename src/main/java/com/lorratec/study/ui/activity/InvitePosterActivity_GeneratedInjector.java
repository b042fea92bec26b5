/*
 * Declares one method through which a component injects an InvitePosterActivity's members.
 */
package com.lorratec.study.ui.activity;

public interface InvitePosterActivity_GeneratedInjector {
  void injectInvitePosterActivity(InvitePosterActivity invitePosterActivity);
}
