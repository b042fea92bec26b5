/*
 * Declares one method through which a component injects an InviteActivity's members.
 */
package com.lorratec.study.ui.activity;

public interface InviteActivity_GeneratedInjector {
  void injectInviteActivity(InviteActivity inviteActivity);
}
