/*
 * Declares one method through which a component injects an InviteFaceActivity's members.
 */
package com.lorratec.study.ui.activity;

public interface InviteFaceActivity_GeneratedInjector {
  void injectInviteFaceActivity(InviteFaceActivity inviteFaceActivity);
}
