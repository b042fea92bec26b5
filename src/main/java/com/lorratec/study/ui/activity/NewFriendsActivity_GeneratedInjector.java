/*
 * Declares one method through which a component injects a NewFriendsActivity's members.
 */
package com.lorratec.study.ui.activity;

public interface NewFriendsActivity_GeneratedInjector {
  void injectNewFriendsActivity(NewFriendsActivity newFriendsActivity);
}
