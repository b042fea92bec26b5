/*
 * Declares one method through which a component injects a MyNotificationDetailActivity's members.
 */
package com.lorratec.study.ui.activity;

public interface MyNotificationDetailActivity_GeneratedInjector {
  void injectMyNotificationDetailActivity(MyNotificationDetailActivity myNotificationDetailActivity);
}
