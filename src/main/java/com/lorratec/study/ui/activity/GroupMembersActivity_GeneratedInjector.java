/*
 * Declares one method through which a component injects a GroupMembersActivity's members.
 */
package com.lorratec.study.ui.activity;

public interface GroupMembersActivity_GeneratedInjector {
  void injectGroupMembersActivity(GroupMembersActivity groupMembersActivity);
}
