/*
 * Declares one method through which a component injects a GroupDetailActivity's members.
 */
package com.lorratec.study.ui.activity;

public interface GroupDetailActivity_GeneratedInjector {
  void injectGroupDetailActivity(GroupDetailActivity groupDetailActivity);
}
