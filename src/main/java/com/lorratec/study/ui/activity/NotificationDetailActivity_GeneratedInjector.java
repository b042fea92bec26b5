/*
 * Declares one method through which a component injects a NotificationDetailActivity's members.
 */
package com.lorratec.study.ui.activity;

public interface NotificationDetailActivity_GeneratedInjector {
  void injectNotificationDetailActivity(NotificationDetailActivity notificationDetailActivity);
}
