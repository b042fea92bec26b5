/*
 * Declares one method through which a component injects a GroupListActivity's members.
 */
package com.lorratec.study.ui.activity;

public interface GroupListActivity_GeneratedInjector {
  void injectGroupListActivity(GroupListActivity groupListActivity);
}
